/* Stand-in for ShareSDK (cn.sharesdk), not served by Maven Central: only the members this app calls. */
package cn.sharesdk.framework.authorize;

/**
 * Hook for customising a platform's authorize page. No authorize page is shown by this stand-in;
 * a subclass still gets onCreate and can ask for the logo to be hidden.
 */
public class AuthorizeAdapter {

    private boolean logoHidden;

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
        logoHidden = true;
    }
}
