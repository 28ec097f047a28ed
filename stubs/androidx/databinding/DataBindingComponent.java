// Stand-in for the AndroidX data binding runtime's DataBindingComponent (not served here).
package androidx.databinding;

/**
 * Holder of binding adapters. The app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
