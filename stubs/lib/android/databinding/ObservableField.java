// Stand-in for the Android data binding runtime library (com.android.databinding:library, served by
// Google's Maven only, not by Maven Central): only what this app calls.
package android.databinding;

/** An observable value; {@link #set} notifies property id 0 when the value changes. */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
