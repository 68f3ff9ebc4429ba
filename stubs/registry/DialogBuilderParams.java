// Stand-in for a Google Mobile Ads internal (not the real SDK): the SDK's shared parts; launcher
// starts overlays. (Not the app's app.quiz.DialogBuilderParams.)
package registry;

import launcher.OverlayLauncher;

public final class DialogBuilderParams {
    public static final DialogBuilderParams INSTANCE = new DialogBuilderParams();

    public final OverlayLauncher launcher = new OverlayLauncher();
}
