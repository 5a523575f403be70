/*
 * Gives a user with no family the choice to join one or create one. start turns the caller's
 * config into a boolean extra, and initExtra reads it back into add, which initView uses to show
 * or hide the join button. Create first shows the agreement that
 * HttpUtils.requestCreateFamilyAgreement supplies, through FamilyJoinHelper. On acceptance it
 * opens the create form for a result, passing the agreement's phone, and a RESULT_OK from that
 * form closes this page as well.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentJoinOrCreateFamilyGroupBinding;
import com.ixnetor.community.entity.net.familygroup.RespFamilyConfig;
import com.ixnetor.community.helper.FamilyJoinHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * "My family" for a user without one: join a family (the family list; shown when the config
 * allows joining) or create one (its agreement, then the form). After a family was created this
 * page closes too.
 */
public class JoinOrCreateFamilyGroupFragment extends YzBaseFragment<FragmentJoinOrCreateFamilyGroupBinding, NullModel, NullPresenter> {

    /**
     * Extra key shared by start, which writes it, and initExtra, which reads it; the two must stay
     * the same string.
     */
    private static final String KEY_ADD = "add";
    /**
     * Request code for the create form; onFragmentResult closes this page only for a result
     * carrying this code.
     */
    private static final int REQUEST_CREATE = 1;

    /**
     * Set from the extra in initExtra and read in initView, so initView relies on initExtra having
     * run first.
     */
    private boolean add;

    /**
     * config: the family button config the caller fetched (its add shows the join button).
     */
    public static void start(BaseView from, RespFamilyConfig config) {
        FragmentIntent intent = new FragmentIntent(JoinOrCreateFamilyGroupFragment.class);
        // A null config counts as joining not allowed, so the join button ends up hidden.
        intent.putBoolean(KEY_ADD, config != null && config.add);
        from.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_or_create_family_group;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // A missing extra also falls back to false, which hides the join button.
        add = intent.getBoolean(KEY_ADD, false);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.titleBar.setOnTitlebarClickListener((view, clickId) -> {
            if (clickId == YZTitleBar.CLICK_LEFT) {
                finish();
            }
        });
        // GONE, unlike INVISIBLE, lets the create button keep the layout to itself when joining is
        // off.
        binding.tvJoinFamily.setVisibility(add ? View.VISIBLE : View.GONE);
        binding.tvJoinFamily.setOnClickListener(v -> startFragment(FamilyGroupListFragment.class));
        // The form opens only from the agreement callback, so a user who never accepts the
        // agreement never reaches it.
        binding.tvCreateFamily.setOnClickListener(v -> FamilyJoinHelper.showAgreement(this, HttpUtils.requestCreateFamilyAgreement(),
                R.string.family_create_agreement_title,
                agreement -> FamilyCreateFragment.startForResult(this, agreement.getPhone(), REQUEST_CREATE)));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled form or any other request code leaves this page open.
        if (requestCode == REQUEST_CREATE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
