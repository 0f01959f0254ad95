/*
 * Re-checks the code field on every edit and keeps diguin.active and the regastarButton label in
 * step with its length. It reads codeEdit directly and ignores the callback arguments.
 */
package app.redeem;

import android.text.Editable;
import android.text.TextWatcher;

import com.mfmobile.resgatecodiguin.FloatingDiguin;
import com.mfmobile.resgatecodiguin.R;

public class CodeTextWatcher implements TextWatcher {
    public final FloatingDiguin diguin;
    public CodeTextWatcher(FloatingDiguin floatingDiguin) {
        this.diguin = floatingDiguin;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Any typed text turns paste mode off; clearing the field turns it back on and shows the
        // col label.
        if (this.diguin.codeEdit.getText().length() > 0) {
            this.diguin.active = false;
        } else if (this.diguin.codeEdit.getText().length() == 0) {
            this.diguin.active = true;
            this.diguin.regastarButton.setText(R.string.col);
        }
        // Lengths above 12 only set an error and leave the label as it was. Lengths 1 to 12, for
        // example 8 characters, make the button clickable again and show setconfir.
        if (this.diguin.codeEdit.getText().length() > 12) {
            this.diguin.codeEdit.setError(this.diguin.getString(R.string.codigogrande));
        } else if (this.diguin.codeEdit.getText().length() > 0 && this.diguin.codeEdit.getText().length() < 13) {
            if (!this.diguin.regastarButton.isClickable()) {
                this.diguin.regastarButton.setClickable(true);
            }
            this.diguin.regastarButton.setText(R.string.setconfir);
        }
    }
}
