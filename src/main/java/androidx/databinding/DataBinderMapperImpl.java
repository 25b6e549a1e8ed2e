/*
 * Builds the right generated binding for an inflated layout root in this app. getDataBinder
 * switches on the layout id and checks that the root view's tag names that same layout. Only then
 * does it construct the matching Impl class, which walks the view tree on its own. A null tag or a
 * tag from another layout throws, while an id with no case returns null. The two include layouts
 * have cases as well, so the include_title_bar and layout_loading roots listed in the screen
 * bindings' sIncludes can be mapped here too.
 */
package androidx.databinding;

import android.view.View;

import com.dramero.period.databinding.*;
import com.yuzuauntiefy.mensessay.R;

/**
 * Maps each of the app's binding layouts to its generated binding, as the data binding compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Precondition: view is the root of a binding layout and still carries its tag. The component
     * is handed on untouched to whichever binding is built.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once and compared with literal strings. A tag that is not a String fails
        // every equals and ends in its case's IllegalArgumentException.
        Object tag = view.getTag();
        // This is checked before the switch, so a missing tag throws here even for a layout id
        // with no case, instead of reaching the null return.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Case labels need constant ints, so the R.layout fields must be compile-time constants.
        // Each case has one shape: match the tag, build the binding, or throw.
        switch (layoutId) {
            case R.layout.activity_about:
                // Example: layoutId R.layout.activity_about with tag "layout/activity_main_0"
                // fails this test and throws, even though activity_main has its own case. The id
                // and the tag must name the same layout.
                if ("layout/activity_about_0".equals(tag)) {
                    return new ActivityAboutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            case R.layout.activity_account_manager:
                if ("layout/activity_account_manager_0".equals(tag)) {
                    return new ActivityAccountManagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
            case R.layout.activity_feedback:
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new ActivityFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            case R.layout.activity_main:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case R.layout.activity_period_setting:
                if ("layout/activity_period_setting_0".equals(tag)) {
                    return new ActivityPeriodSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_period_setting is invalid. Received: " + tag);
            case R.layout.activity_record_detail:
                if ("layout/activity_record_detail_0".equals(tag)) {
                    return new ActivityRecordDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_record_detail is invalid. Received: " + tag);
            case R.layout.activity_sms_login:
                if ("layout/activity_sms_login_0".equals(tag)) {
                    return new ActivitySmsLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
            case R.layout.activity_splash:
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ActivitySplashBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            case R.layout.activity_web_view:
                if ("layout/activity_web_view_0".equals(tag)) {
                    return new ActivityWebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            case R.layout.fragment_heath_tips:
                if ("layout/fragment_heath_tips_0".equals(tag)) {
                    return new FragmentHeathTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_heath_tips is invalid. Received: " + tag);
            case R.layout.fragment_home:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case R.layout.fragment_mine:
                if ("layout/fragment_mine_0".equals(tag)) {
                    return new FragmentMineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
            case R.layout.fragment_record:
                if ("layout/fragment_record_0".equals(tag)) {
                    return new FragmentRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
            case R.layout.include_title_bar:
                if ("layout/include_title_bar_0".equals(tag)) {
                    return new IncludeTitleBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
            case R.layout.layout_loading:
                if ("layout/layout_loading_0".equals(tag)) {
                    return new LayoutLoadingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        // Reached only for an id outside every case. The tag was non-null but never compared, and
        // the caller gets null rather than an exception.
        return null;
    }
}
