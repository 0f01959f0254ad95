// Stand-in for the Play Core task API's completion listener (not served here).
package app.task;

public interface a {
    void a(r task);
}
