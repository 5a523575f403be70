// Stand-in for the Android data binding runtime library (com.android.databinding:library, served by
// Google's Maven only, not by Maven Central): only what this app calls.
package android.databinding;

/** An observable boolean; {@link #set} notifies property id 0 when the value changes. */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
