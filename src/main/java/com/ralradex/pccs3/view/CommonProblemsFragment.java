/*
 * Shows a help web page inside a support fragment, with a back button, a customer-service button
 * and a contact email line. getInstance hands out one shared fragment. onCreateView inflates the
 * layout by resource name, wires both buttons to listeners that receive this fragment, and fills
 * the email from JodoConfig. It then gets a JS bridge from DynamicManager, builds a WebPage around
 * it, loads the help URL, and attaches the web view to the layout's container. As a
 * WebViewContainer, it answers container calls with fixed values or no action.
 */
package com.ralradex.pccs3.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.air.dynamic.DynamicManager;
import com.air.web.page.WebPageInterface;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.http.jodohttp.UrlBuilder;
import com.ralradex.paysdk.webviews.WebPage;
import com.ralradex.paysdk.webviews.container.WebViewContainer;
import com.ralradex.paysdk.webviews.js2.Base_Webview_Js_Interface;
import com.ralradex.paysdk.webviews.js2.Js_Interface;

public final class CommonProblemsFragment extends Fragment implements WebViewContainer
{

    /**
     * Created lazily. getInstance has no locking and returns the same fragment on every call once
     * it exists.
     */
    private static CommonProblemsFragment instance;

    /**
     * The view fields are assigned only in onCreateView, so they are null until the first view
     * exists and are replaced each time the view is recreated.
     */
    private ImageView backButton;

    private ImageView csButton;

    private WebPage webView;

    private RelativeLayout webContainer ;

    private TextView emailText ;

    public static CommonProblemsFragment getInstance()
    {
        if (instance == null)
        {
            instance = new CommonProblemsFragment();
        }
        return instance;
    }

    /**
     * cancleAble always reports false. getWebPage returns null, and the other container callbacks
     * ignore their input.
     */
    @Override
    public final boolean cancleAble() {
        return false;
    }

    @Override
    public final void close() {

    }

    @Override
    public final WebPageInterface getWebPage() {
        return null;
    }

    @Override
    public final void loadUrl(String url) {

    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment as ChatActivity's active web container every time the view is
        // created.
        ChatActivity.activeWebContainer = this ;
        // Layouts and ids are looked up by name through ResourceUtil at run time, so renaming a
        // resource breaks the lookup rather than the build.
        View view = ViewResourceHelper.inflateView(getActivity(), ResourceUtil.getResId(getActivity(), "layout", "jodoplay_service_fragment_common_problems"));
        backButton = (ImageView) view.findViewById(ResourceUtil.getResId(getActivity(), "id", "jodoplay_service_faq_top_backbtn"));
        csButton = (ImageView) view.findViewById(ResourceUtil.getResId(getActivity(), "id", "jodoplay_service_to_customer_service"));
        webContainer = (RelativeLayout) view.findViewById(ResourceUtil.getResId(getActivity(), "id", "jodoplay_service_webview"));
        emailText = (TextView) view.findViewById(ResourceUtil.getResId(getActivity(), "id", "jodoplay_service_problem_submit_contact_email"));
        backButton.setOnClickListener(new BackClickListener(this)) ;
        csButton.setOnClickListener(new ToCustomerServiceListener(this)) ;
        emailText.setText(JodoConfig.getCsContact(getActivity())) ;
        // The object DynamicManager returns is cast to Js_Interface and throws ClassCastException
        // if it is any other type. This fragment is passed as the container.
        Js_Interface js = (Js_Interface) DynamicManager.getInstance().getJSInterface(getActivity(), this, Base_Webview_Js_Interface.class.getName(), getActivity(), this);
        // A new WebPage is built on each onCreateView and added to webContainer. The help URL goes
        // through UrlBuilder before loading.
        webView = new WebPage(getActivity(), js, 1, this, "", "", 0, false);
        String url = JodoConfig.getCsProblemUrl(getActivity()) ;
        webView.loadUrl(UrlBuilder.buildUrl(url));
        // The web view is sized to wrap its content in both directions inside webContainer.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webContainer.addView(webView.getWebView(), params);
        return view ;
    }

    @Override
    public final void setCancelable(boolean cancelable) {

    }

    @Override
    public final void setWebTitle(String title) {

    }
}
