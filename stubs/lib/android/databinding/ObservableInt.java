// Stand-in for the Android data binding runtime library (com.android.databinding:library, served by
// Google's Maven only, not by Maven Central): only what this app calls.
package android.databinding;

/** An observable int; {@link #set} notifies property id 0 when the value changes. */
public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
