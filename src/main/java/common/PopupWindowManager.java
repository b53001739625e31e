/*
 * Wraps a caller's content view in a PopupWindow that is created on the first show call and reused
 * after that, and shows it at a window position, above an anchor view, or as a dropdown below an
 * anchor. Every show method works as a toggle: if the popup is already showing it is dismissed,
 * otherwise the update callback refreshes the content view and the popup is shown. Some show paths
 * also dim the activity window, and the dropdown paths can add a second, non-focusable head popup
 * laid over the anchor. Every dismissal goes through onDismiss, which restores the window alpha,
 * notifies the listeners, reports any accepted height shortfall, and hides the head popup.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belledor.om.R;

import java.lang.ref.WeakReference;

public class PopupWindowManager implements PopupWindow.OnDismissListener {

    /**
     * Read only in initSetting, so it must be set before the first show call to affect the popup.
     */
    private boolean canOutsideTouch = true;
    private boolean isBgBlack = true;
    /**
     * Read only in initSetting, so it must be set before the first show call. When true,
     * contentView is wrapped in baseView.
     */
    private boolean isUseBaseView = true;
    private boolean isShowLightView = true;
    private int animStyle = 0;
    /**
     * Window alpha used while dimmed; 1.0 means no dimming. It is read on every setBg2Black call,
     * so a change takes effect on the next show.
     */
    private float value_alpha = 0.3f;
    private PopupWindow popupWindow_content;
    private PopupWindow popupWindow_head;
    private View contentView;
    /**
     * The activity is held weakly for inflation and window access, while activityContext keeps a
     * direct reference that is used for dp conversion and screen height.
     */
    private WeakReference<Activity> context;
    private Context activityContext;
    private OnPopupWindowDismiss onPopupWindowDismiss;
    private OnPopupWindowUpdate onPopupWindowUpdate;
    private LinearLayout baseView;
    private ImageView imageView;
    /**
     * Shortfall from onShowWithoutEnoughHeight, stored only when the callback returned true. While
     * it is nonzero, onDismiss reports it through onHideWithoutEnoughHeight and then resets it to
     * 0.
     */
    public int offHeightTemp;

    public PopupWindowManager(View view, Activity activity, int animStyle,
                              OnPopupWindowUpdate onPopupWindowUpdate) {
        context = new WeakReference<Activity>(activity);
        activityContext = activity;
        contentView = view;
        this.animStyle = animStyle;
        this.onPopupWindowUpdate = onPopupWindowUpdate;
        // Inflated once here. It becomes the wrapper of contentView when isUseBaseView is true,
        // and showAsDrop sets its background level, so that background must be non-null.
        baseView = (LinearLayout) View.inflate(context.get(), R.layout.layout_popupwindow_base, null);
    }

    private void initSetting() {
        if (isUseBaseView) {
            // Clears the wrapper first so that contentView ends up as its only child.
            baseView.removeAllViews();
            baseView.addView(contentView);
            popupWindow_content.setContentView(baseView);
        } else {
            popupWindow_content.setContentView(contentView);
        }
        popupWindow_content.setFocusable(true);
        // A background drawable is set because older Android releases need one for outside touches
        // and the back key to dismiss a PopupWindow.
        popupWindow_content.setBackgroundDrawable(new BitmapDrawable());
        popupWindow_content.setOutsideTouchable(canOutsideTouch);
        // An animStyle of 0 keeps the platform's default popup animation.
        if (animStyle != 0) {
            popupWindow_content.setAnimationStyle(animStyle);
        }
        // Registering this object means every dismissal, by touch, by back key or by dismiss(),
        // reaches onDismiss.
        popupWindow_content.setOnDismissListener(this);
    }

    /**
     * 在指定位置显示
     *
     * @param gravity
     * @param x
     * @param y
     */
    public void showAsLocation(int gravity, int x, int y) {
        showAsLocation(gravity, x, y, 0, 0);
    }

    /**
     * 在指定位置显示
     *
     * @param gravity
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public void showAsLocation(int gravity, int x, int y, int width, int height) {
        if (popupWindow_content == null) {
            // A size of 0 becomes WRAP_CONTENT. The size is fixed when the popup is created, so
            // width and height passed on later calls are ignored.
            width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            popupWindow_content = new PopupWindow(width, height);
            initSetting();
        }
        // This is a toggle: a second call while the popup is visible hides it instead of moving
        // it.
        if (popupWindow_content.isShowing()) {
            popupWindow_content.dismiss();
        } else {
            // Only this overload and the list showAsDrop dim the window. onDismiss always resets
            // the alpha to 1.
            setBg2Black(true);
            if (onPopupWindowUpdate != null) {
                onPopupWindowUpdate.updateView(contentView);
            }
            // Anchored to the activity's content root, so gravity, x and y are resolved against
            // the whole window.
            View parentView = context.get().getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow_content.showAtLocation(parentView, gravity, x, y);
        }
    }

    /**
     * 在指定位置显示
     *
     * @param parent
     * @param width
     * @param height
     */
    public void showAsLocation(View parent, int width, int height) {
        if (popupWindow_content == null) {
            width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            popupWindow_content = new PopupWindow(width, height);
            initSetting();
        }
        if (popupWindow_content.isShowing()) {
            popupWindow_content.dismiss();
        } else {
            if (onPopupWindowUpdate != null) {
                onPopupWindowUpdate.updateView(contentView);
            }
            // Places the popup up and to the left of the anchor: x is the anchor's left minus
            // 160dp, and y is its top minus the popup height minus 6dp. For example, with an
            // anchor at (500, 900), density 2 and a height of 200 given at creation: x = 500 − 320
            // = 180 and y = 900 − 200 − 12 = 688.
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            popupWindow_content.showAtLocation(parent,
                    Gravity.NO_GRAVITY,
                    location[0] - MyUtil.dip2px(activityContext, 160),
                    location[1] - popupWindow_content.getHeight() - MyUtil.dip2px(activityContext, 6));
        }
    }

    /**
     * 在指定位置显示
     *
     * @param parent
     * @param width
     * @param height
     * @param x
     * @param y
     */
    public void showAsLocationTitle(View parent, int width, int height, int x, int y) {
        if (popupWindow_content == null) {
            width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            popupWindow_content = new PopupWindow(width, height);
            initSetting();
        }
        if (popupWindow_content.isShowing()) {
            popupWindow_content.dismiss();
        } else {
            if (onPopupWindowUpdate != null) {
                onPopupWindowUpdate.updateView(contentView);
            }
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // x and y are offsets from the anchor's screen position, with y measured from the
            // point one popup height above the anchor's top. For example, an anchor top of 900, a
            // height of 200 and y = 10 give 710.
            popupWindow_content.showAtLocation(parent,
                    Gravity.NO_GRAVITY,
                    location[0] + x,
                    location[1] - popupWindow_content.getHeight() + y);
        }
    }

    /**
     * 在指定View的下方弹出(用于下拉菜单)
     *
     * @param parent
     * @param curPosition 点击项在ListView中的位置(从零开始)
     */
    public void showAsDrop(View parent, final int curPosition) {

        // The head popup is shown before the toggle check. On a call that hides the content, the
        // dismissal then reaches onDismiss, which hides the head popup again.
        if (isShowLightView) {
            showLightView(parent);
        }

        if (popupWindow_content == null) {
            // The dropdown menu has a fixed width of 200dp and is created only once.
            popupWindow_content = new PopupWindow(MyUtil.dip2px(activityContext, 200), WindowManager.LayoutParams.WRAP_CONTENT);
            initSetting();
        }
        if (popupWindow_content.isShowing()) {
            popupWindow_content.dismiss();
        } else {
            setBg2Black(true);
            if (onPopupWindowUpdate != null) {
                onPopupWindowUpdate.updateView(contentView);
            }
            // The cast requires the popup's content view to be a LinearLayout, which holds when
            // the baseView wrapper is in use.
            LinearLayout contents = (LinearLayout) popupWindow_content.getContentView();
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            float FloatLocationY = location[1];

            // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the content's natural
            // size before it is shown.
            contents.measure(0, 0);
            final int popupWindowHeight = contents.getMeasuredHeight();
            int popupWindowWidth = contents.getMeasuredWidth();
            int screenHeight = MyUtil.getScreenHeight(activityContext);
            // Amount by which the popup's bottom, plus a 10dp margin, would pass the screen's
            // bottom. For example, anchor top 1500, anchor height 100, popup height 400, screen
            // 1920 and density 2 give 1500 + 100 + 400 − 1920 + 20 = 100, which is greater than 0,
            // so the callback fires.
            final int offHeight = (int) (FloatLocationY + parentHeight + popupWindowHeight - screenHeight + MyUtil.dip2px(activityContext, 10));

            int xOffset = 0;
            // The column is curPosition % 4. Column 0 gets no shift, column 1 shifts left by half
            // the anchor width plus 10dp, and columns 2 and 3 both line the popup's right edge up
            // 10dp past the anchor's right edge. For example, position 6 is column 2, and with a
            // popup width of 400, an anchor width of 150 and 10dp = 20, the shift is −400 + 150 +
            // 20 = −230.
            switch (curPosition % 4) {
                case 1:
                    xOffset = -parentWidth / 2 - MyUtil.dip2px(activityContext, 10);
                    break;
                case 2:
                    xOffset = -popupWindowWidth + parentWidth + MyUtil.dip2px(activityContext, 10);
                    break;
                case 3:
                    xOffset = -popupWindowWidth + parentWidth + MyUtil.dip2px(activityContext, 10);
                    break;
                default:
                    break;
            }
            // The background level is the column × 10, so position 7 gives level 30. It follows
            // the same column as xOffset.
            baseView.getBackground().setLevel(curPosition % 4 * 10);
            if (onPopupWindowUpdate != null) {
                if (offHeight > 0) {
                    // Posted, so it runs after this method returns and showAsDropDown has been
                    // called. The offset is only stored when the callback says it applied a shift,
                    // so onDismiss reports only accepted shifts.
                    contents.post(new Runnable() {

                        @Override
                        public void run() {
                            boolean isChange = onPopupWindowUpdate.onShowWithoutEnoughHeight(offHeight);
                            if (isChange) {
                                offHeightTemp = offHeight;
                            }
                        }
                    });
                }
            }
            // A y offset of 0 puts the popup directly under the anchor's bottom edge, shifted by
            // the column's xOffset.
            popupWindow_content.showAsDropDown(parent, xOffset, 0);
        }
    }

    /**
     * 在指定View的下方弹出(用于弹出气泡状)
     *
     * @param parent
     */
    public void showAsDrop(View parent, int xOffSet, int yOffSet, int width) {

        if (isShowLightView) {
            showLightView(parent);
        }

        if (popupWindow_content == null) {
            // width only applies when the popup is first created here. No dimming is done on this
            // path.
            popupWindow_content = new PopupWindow(width, WindowManager.LayoutParams.WRAP_CONTENT);
            initSetting();
        }
        if (popupWindow_content.isShowing()) {
            popupWindow_content.dismiss();
        } else {
            if (onPopupWindowUpdate != null) {
                onPopupWindowUpdate.updateView(contentView);
            }
            popupWindow_content.showAsDropDown(parent, xOffSet, yOffSet);
        }
    }

    /**
     * 设置时背景是否变成阴影，和dismiss是否恢复
     *
     * @param is2Black
     */
    private void setBg2Black(boolean is2Black) {
        // Dims only when both is2Black and isBgBlack are true. Every other call restores full
        // opacity, which is how onDismiss undoes the dimming.
        Activity act = context.get();
        final WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        if (is2Black && isBgBlack) {
            lp.alpha = value_alpha;
        } else {
            lp.alpha = 1.0f;
        }
        act.getWindow().setAttributes(lp);
    }

    private void showLightView(View parent) {
        if (popupWindow_head == null) {
            // Built once around an empty ImageView with a transparent background. It is not
            // focusable, so it does not take focus from the content popup.
            imageView = new ImageView(context.get());
            popupWindow_head = new PopupWindow(imageView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow_head.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow_head.setFocusable(false);

        }
        int parentHeight = parent.getHeight();
        // A y offset of −height moves the head popup up so its top lines up with the anchor's top,
        // laying it over the anchor.
        int y = -parentHeight;
        popupWindow_head.showAsDropDown(parent, 0, y);
    }

    /**
     * 设置是否允许点击PopupWindow以外的区域隐藏PopupWindow,默认为允许
     */
    public void setOutsideTouch(boolean outSideTouch) {
        this.canOutsideTouch = outSideTouch;
    }

    /**
     * 设置时背景是否变成阴影，默认为变成阴影
     */
    public void setIsBgBlack(boolean isBgBlack) {
        this.isBgBlack = isBgBlack;
    }

    /**
     * 设置是否使用baseView 默认使用
     */
    public void setIsUseBaseView(boolean isUseBaseView) {
        this.isUseBaseView = isUseBaseView;
    }

    /**
     * 设置透明度
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {
        value_alpha = alpha;
    }

    /**
     * 是否显示高亮
     *
     * @param isShowLightView
     */
    public void setShowLightView(boolean isShowLightView) {
        this.isShowLightView = isShowLightView;
    }

    public void dismiss() {
        // Guards the case where no show call has created the popup yet.
        if (popupWindow_content != null)
            popupWindow_content.dismiss();
    }

    public void setOnPopupWindowDismiss(OnPopupWindowDismiss onPopupWindowDismiss) {
        this.onPopupWindowDismiss = onPopupWindowDismiss;
    }

    public interface OnPopupWindowDismiss {
        public void onPopupWindowDismiss();
    }

    public interface OnPopupWindowUpdate {
        /**
         * Called before each show to refresh the content view. Its return value is not used here.
         */
        public View updateView(View c);

        /**
         * 菜单显示时，屏幕高度不足提供偏移量
         * @param offHeight
         * @return 需要偏移返回 true  不需要偏移返回 false
         */
        public boolean onShowWithoutEnoughHeight(int offHeight);

        /**
         * 菜单将要关闭时
         * @param offHeight
         */
        public boolean onHideWithoutEnoughHeight(int offHeight);
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal: the alpha is restored first, then the dismiss listener, then
        // the height callback, and last the head popup is hidden.
        setBg2Black(false);

        if (onPopupWindowDismiss != null) {
            onPopupWindowDismiss.onPopupWindowDismiss();
        }

        if (onPopupWindowUpdate != null && offHeightTemp!=0){
            onPopupWindowUpdate.onHideWithoutEnoughHeight(offHeightTemp);
            // Resetting to 0 means each accepted shift is reported to onHideWithoutEnoughHeight
            // only once.
            offHeightTemp = 0;
        }
        if (popupWindow_head != null)
            popupWindow_head.dismiss();
    }
}
