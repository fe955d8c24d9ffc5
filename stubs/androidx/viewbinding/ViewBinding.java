// Stand-in for androidx.viewbinding (Android Gradle plugin's view binding runtime, not on Maven Central):
// the type that the hand-written binding classes in databinding/ implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
