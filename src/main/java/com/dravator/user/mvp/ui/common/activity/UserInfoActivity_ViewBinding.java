/*
 * Binds the user-info screen's views to a UserInfoActivity with Butter Knife. The constructor
 * looks up eight clickable rows and eight display views under the given root, stores them in the
 * activity's fields, and sends every row click to the activity's onClick. The row views are also
 * kept here so that unbind can detach their listeners. unbind may run only once; it clears the
 * activity's fields and this object's own references.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private UserInfoActivity target;

    /**
     * The eight row views are kept only so unbind can remove their click listeners; the activity's
     * own fields are nulled separately.
     */
    private View clAvatarView;
    private View clNicknameView;
    private View clSexView;
    private View clLiveCityView;
    private View clCompanyView;
    private View clPositionTitleView;
    private View clBirthdayView;
    private View clIntroduceView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set. Otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and castView throws when the
        // view is not a ConstraintLayout. The description string only appears in those error
        // messages.
        view = Utils.findRequiredView(source, R.id.cl_avatar, "field 'mClAvatar' and method 'onClick'");
        target.mClAvatar = Utils.castView(view, R.id.cl_avatar, "field 'mClAvatar'", ConstraintLayout.class);
        clAvatarView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap on a row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight rows share one onClick, which receives the clicked view and has to
                // tell the rows apart by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_nickname, "field 'mClNickname' and method 'onClick'");
        target.mClNickname = Utils.castView(view, R.id.cl_nickname, "field 'mClNickname'", ConstraintLayout.class);
        clNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_sex, "field 'mClSex' and method 'onClick'");
        target.mClSex = Utils.castView(view, R.id.cl_sex, "field 'mClSex'", ConstraintLayout.class);
        clSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_live_city, "field 'mClLiveCity' and method 'onClick'");
        target.mClLiveCity = Utils.castView(view, R.id.cl_live_city, "field 'mClLiveCity'", ConstraintLayout.class);
        clLiveCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The mClCompany field is bound to the cl_organization_company id, so its name does not
        // follow the id the way the other fields' names do.
        view = Utils.findRequiredView(source, R.id.cl_organization_company, "field 'mClCompany' and method 'onClick'");
        target.mClCompany = Utils.castView(view, R.id.cl_organization_company, "field 'mClCompany'", ConstraintLayout.class);
        clCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_position_title, "field 'mClPositionTitle' and method 'onClick'");
        target.mClPositionTitle = Utils.castView(view, R.id.cl_position_title, "field 'mClPositionTitle'", ConstraintLayout.class);
        clPositionTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_birthday, "field 'mClBirthday' and method 'onClick'");
        target.mClBirthday = Utils.castView(view, R.id.cl_birthday, "field 'mClBirthday'", ConstraintLayout.class);
        clBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_introduce, "field 'mClIntroduce' and method 'onClick'");
        target.mClIntroduce = Utils.castView(view, R.id.cl_introduce, "field 'mClIntroduce'", ConstraintLayout.class);
        clIntroduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These eight views are required as well but get no listener, so unbind only has to null
        // their fields.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvLiveCity = Utils.findRequiredViewAsType(source, R.id.tv_live_city, "field 'mTvLiveCity'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_organization_company, "field 'mTvCompany'", TextView.class);
        target.mTvPositionTitle = Utils.findRequiredViewAsType(source, R.id.tv_position_title, "field 'mTvPositionTitle'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClAvatar = null;
        target.mClNickname = null;
        target.mClSex = null;
        target.mClLiveCity = null;
        target.mClCompany = null;
        target.mClPositionTitle = null;
        target.mClBirthday = null;
        target.mClIntroduce = null;
        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mTvSex = null;
        target.mTvLiveCity = null;
        target.mTvCompany = null;
        target.mTvPositionTitle = null;
        target.mTvBirthday = null;
        target.mTvIntroduce = null;

        // The anonymous listeners capture the activity, so they are removed from the row views
        // before the references here are dropped.
        clAvatarView.setOnClickListener(null);
        clAvatarView = null;
        clNicknameView.setOnClickListener(null);
        clNicknameView = null;
        clSexView.setOnClickListener(null);
        clSexView = null;
        clLiveCityView.setOnClickListener(null);
        clLiveCityView = null;
        clCompanyView.setOnClickListener(null);
        clCompanyView = null;
        clPositionTitleView.setOnClickListener(null);
        clPositionTitleView = null;
        clBirthdayView.setOnClickListener(null);
        clBirthdayView = null;
        clIntroduceView.setOnClickListener(null);
        clIntroduceView = null;
    }
}
