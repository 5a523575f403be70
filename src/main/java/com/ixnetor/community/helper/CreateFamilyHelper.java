package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.BankEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Help for the create-family form.
 */
public class CreateFamilyHelper {

    private static final CreateFamilyHelper INSTANCE = new CreateFamilyHelper();

    public static CreateFamilyHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The banks built into the app (R.array.family_bank_list), used when the server's list is empty.
     */
    public BankEntity getLocationBank(Context context) {
        String[] banks = context.getResources().getStringArray(R.array.family_bank_list);
        Map<String, Object> json = Collections.<String, Object>singletonMap("bank", Arrays.asList(banks));
        return JsonUtils.getBean(BankEntity.class, JsonUtils.formatToJson(json));
    }
}
