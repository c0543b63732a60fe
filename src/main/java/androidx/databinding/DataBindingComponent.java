package androidx.databinding;

/**
 * Generated into every data-binding app; the runtime only references it. No binding adapter of
 * this app needs an instance.
 */
public interface DataBindingComponent {
}
