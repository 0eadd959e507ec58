// Stand-in for support-v4's obfuscated back-stack listener: FragmentManager.OnBackStackChangedListener whose callback is a().
package android.support.v4.app;

public interface m extends FragmentManager.OnBackStackChangedListener {
    void a();

    @Override
    default void onBackStackChanged() {
        a();
    }
}
