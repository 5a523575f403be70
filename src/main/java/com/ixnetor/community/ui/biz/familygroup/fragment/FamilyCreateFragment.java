/*
 * Collects the create-family form and hands it to the presenter, which sends the SMS code request
 * and the create request and reports back through the two View callbacks. The ID photo comes from
 * an album pick or from a camera capture into a cache file. The presenter compresses either
 * result, and the fragment keeps the path for submit. A successful code send starts a 60-second
 * countdown on the get-code button, cancelled in onDestroy. A successful create clears the family
 * config cache, re-syncs the account and closes with RESULT_OK.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentFamilyCreateBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.FamilyConfigHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.ui.biz.familygroup.constract.FamilyCreateContract;
import com.ixnetor.community.ui.biz.familygroup.model.FamilyCreateModel;
import com.ixnetor.community.ui.biz.familygroup.presenter.FamilyCreatetPresenter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

/**
 * The create-family form: family name, the owner's real name, the bound phone with its SMS code,
 * the settlement account (type, account, holder, bank from a list, area), the ID number and a
 * photo holding the ID card (from the album or the camera). Submit uploads it all; on success the
 * page closes with RESULT_OK (the presenter syncs the account, which then leads the family).
 */
public class FamilyCreateFragment extends YzBaseFragment<FragmentFamilyCreateBinding, FamilyCreateModel, FamilyCreatetPresenter>
        implements FamilyCreateContract.View {

    private static final String KEY_PHONE = "phone";
    public static final int REQUEST_ALBUM = 101;
    public static final int REQUEST_CAMERA = 102;
    /**
     * Length in seconds of the resend lock after a code is sent; the timer total is this times
     * 1000 ms.
     */
    private static final int CODE_COUNTDOWN_SECONDS = 60;

    private String boundPhone;
    /**
     * Path of the compressed ID photo. It stays null until a pick or capture yields a non-empty
     * path, and submit refuses to send while it is null.
     */
    private String idPhotoPath;
    /**
     * Target file of the last camera launch. onActivityResult reads it because a capture with
     * EXTRA_OUTPUT writes the image into this file rather than into the returned intent.
     */
    private File cameraFile;
    private CountDownTimer codeTimer;

    /**
     * phone: the user's bound phone (from the create agreement), filled in; may be empty.
     */
    public static void startForResult(BaseView from, String phone, int requestCode) {
        FragmentIntent intent = new FragmentIntent(FamilyCreateFragment.class);
        intent.putString(KEY_PHONE, phone);
        from.startFragmentForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_create;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // May be null or empty; initView fills the phone field only when it is not.
        boundPhone = intent.getString(KEY_PHONE);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.titleBar.setOnTitlebarClickListener((view, clickId) -> {
            if (clickId == YZTitleBar.CLICK_LEFT) {
                finish();
            }
        });
        if (StringUtils.isNotEmpty(boundPhone)) {
            binding.etPhone.setText(boundPhone);
        }
        binding.tvGetCode.setOnClickListener(v -> presenter.getBindingPhoneMsmCode(binding.etPhone));
        binding.etBank.setOnClickListener(v -> presenter.getBank(binding.etBank));
        binding.tvIdPhotoAlbum.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_ALBUM);
        });
        binding.tvIdPhotoCamera.setOnClickListener(v -> {
            // A new timestamped file for each launch, in the app cache; the camera app writes to
            // it through the content URI built below.
            cameraFile = new File(getContext().getCacheDir(), "family_id_photo_" + System.currentTimeMillis() + ".jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The FileProvider authority is the package name plus ".fileprovider", which must
            // match the provider the app declares. The write grant lets the camera app write to
            // the file.
            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", cameraFile));
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(capture, REQUEST_CAMERA);
        });
        binding.tvCreateSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture changes nothing and keeps any earlier photo.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_ALBUM && data != null) {
            path = presenter.fromPhotoAlbum(data, getContext());
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            path = presenter.fromCamera(cameraFile);
        }
        // A null or empty path keeps the previous photo. A usable path replaces it and is
        // previewed by decoding the file.
        if (StringUtils.isNotEmpty(path)) {
            idPhotoPath = path;
            binding.ivIdPhoto.setImageBitmap(ImageUtil.decodeBitmapFromFile(path, 240, 160));
        }
    }

    private void submit() {
        // The order matches createFamilyGoup's parameters, from fields[0] (family name) through
        // fields[9] (ID number).
        String[] fields = {text(binding.etFamilyName), text(binding.etRealName), text(binding.etPhone), text(binding.etVerifyCode),
                text(binding.etSettlement), text(binding.etPayAccount), text(binding.etAccountName), text(binding.etBank),
                text(binding.etArea), text(binding.etIdcard)};
        // The values are trimmed, so a field of only spaces counts as empty; the first empty field
        // stops submit with a single toast.
        for (String field : fields) {
            if (field.isEmpty()) {
                YzToastUtils.show(R.string.family_create_incomplete);
                return;
            }
        }
        if (idPhotoPath == null) {
            YzToastUtils.show(R.string.family_create_no_photo);
            return;
        }
        showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext(), getString(R.string.family_create_creating)), DialogID.CREATE_FAMILY_GROUP);
        presenter.createFamilyGoup(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9],
                new String[]{idPhotoPath});
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void getBindingPhoneMsmCodeResult() {
        YzToastUtils.show(R.string.family_create_code_sent);
        binding.tvGetCode.setEnabled(false);
        // Ticks once a second for 60 seconds. The label shows whole seconds left, so 59400 ms left
        // shows 59.
        codeTimer = new CountDownTimer(CODE_COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvGetCode.setText(getString(R.string.family_create_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // The lock ends: the button works again and shows its normal text.
                binding.tvGetCode.setEnabled(true);
                binding.tvGetCode.setText(R.string.family_create_get_code);
            }
        }.start();
    }

    @Override
    public void createFamilyGroupResult() {
        YzToastUtils.show(R.string.family_create_success);
        // The cached family config is dropped because the account's standing in a family has just
        // changed.
        FamilyConfigHelper.getInstance().clear();
        // The presenter's own sync ends with this page; this one outlives it, so the stored
        // account shows the new family (as its leader) whatever screen comes next.
        SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe respSyncMe) {
            }
        });
        // RESULT_OK with no data tells the caller that the family was created.
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks do not touch the binding after the page is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
