// Stand-in for the Play Core task API's task completion source (not served here): holds task a.
package app.task;

public class n<T> {
    public final r<T> a = new r<>();
}
