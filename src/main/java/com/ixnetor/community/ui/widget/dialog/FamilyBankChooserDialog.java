package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the bank of the family's settlement account from a list. The bank named by setName is
 * checked at first; "confirm" hands the checked bank ("" when none) to the listener and closes.
 */
public class FamilyBankChooserDialog extends CustomDialog {

    private final ListView listView;
    private final List<String> banks = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private String name;
    private OnChoosedCompleteListener listener;

    public static FamilyBankChooserDialog newInstance(Context context) {
        return new FamilyBankChooserDialog(context);
    }

    private FamilyBankChooserDialog(Context context) {
        super(R.layout.dialog_family_bank_chooser, context, R.style.style_family_dialog);
        listView = (ListView) findViewById(R.id.lv_family_bank);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, banks);
        listView.setAdapter(adapter);
        findViewById(R.id.tv_family_bank_cancel).setOnClickListener(v -> dismiss());
        TextView confirm = (TextView) findViewById(R.id.tv_family_bank_confirm);
        confirm.setOnClickListener(v -> {
            int checked = listView.getCheckedItemPosition();
            String chosen = checked >= 0 && checked < banks.size() ? banks.get(checked) : "";
            dismiss();
            if (listener != null) {
                listener.onChoosed(chosen);
            }
        });
    }

    public void setBank(List<String> bankList) {
        banks.clear();
        if (bankList != null) {
            banks.addAll(bankList);
        }
        adapter.notifyDataSetChanged();
        checkName();
    }

    /**
     * The bank currently in the form, checked in the list when it is one of them.
     */
    public void setName(String name) {
        this.name = name;
        checkName();
    }

    private void checkName() {
        int index = name == null ? -1 : banks.indexOf(name);
        if (index >= 0) {
            listView.setItemChecked(index, true);
        } else {
            listView.clearChoices();
        }
    }

    public void setOnChoosedCompleteListener(OnChoosedCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnChoosedCompleteListener {
        void onChoosed(String name);
    }
}
