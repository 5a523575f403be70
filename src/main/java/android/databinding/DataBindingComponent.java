package android.databinding;

/**
 * What the data binding compiler generates for the app: the component handed to the bindings. All
 * binding adapters this app uses are static, so it has no members.
 */
public interface DataBindingComponent {
}
