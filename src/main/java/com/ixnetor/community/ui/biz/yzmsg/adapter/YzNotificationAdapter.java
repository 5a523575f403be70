/*
 * Each row is built in two stages. First the notice is read from either the new notice form or the
 * older pushInfo, which gives a title, content, a time and, when fromPushInfoEntity returns one, a
 * typed model. Then the typed model, if any, replaces the title and content and adds its own
 * detail lines. All lines go through appendItems and appendLine into one SpannableStringBuilder,
 * which separates them with newlines and drops empty ones. The details view and the accept button
 * show only when they have something to show, and an accept click hands the apply id to the
 * listener.
 */
package com.ixnetor.community.ui.biz.yzmsg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.notify.AnchorApplyBasePayMessage;
import com.ixnetor.community.entity.biz.im.notify.AnchorByMessage;
import com.ixnetor.community.entity.biz.im.notify.AnchorDataReviewMessage;
import com.ixnetor.community.entity.biz.im.notify.AnchorTransferMessage;
import com.ixnetor.community.entity.biz.im.notify.AnchorTransferQuitMessage;
import com.ixnetor.community.entity.biz.im.notify.ItemListMessage;
import com.ixnetor.community.entity.biz.im.notify.NotifyMessage;
import com.ixnetor.community.entity.biz.im.notify.RankMessage;
import com.ixnetor.community.entity.biz.im.notify.RechargeFailMessage;
import com.ixnetor.community.entity.biz.im.notify.RechargeSuccessMessage;
import com.ixnetor.community.entity.biz.im.notify.RichLevelUpMessage;
import com.ixnetor.community.entity.biz.im.notify.SoundOrSingleLiveEndMessage;
import com.ixnetor.community.entity.biz.im.notify.ZuoJiaOverdueMessage;
import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of the system notices: time, title, text and the details, one per line ("name: value"),
 * read through the notice's own model (NotifyMessage.fromPushInfoEntity, for the old pushInfo and
 * the new notice form); a notice of a type it does not map shows its raw items. A family transfer
 * invitation (AnchorTransferMessage) has an accept button.
 */
public class YzNotificationAdapter extends BaseRecyclerAdapter<YzNotifyMessage> {

    /**
     * The user accepts the family transfer invitation of that APPLYID.
     */
    public interface OnAcceptTransferListener {
        /**
         * Reached only from a visible accept button, which shows only for a positive applyId.
         */
        void onAcceptTransfer(int applyId);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * May be null, in which case a click does nothing.
     */
    private OnAcceptTransferListener acceptTransferListener;

    public YzNotificationAdapter(Context context) {
        super(context);
    }

    public void setOnAcceptTransferListener(OnAcceptTransferListener listener) {
        acceptTransferListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_yz_system_message;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, YzNotifyMessage message, int position) {
        if (message == null) {
            return;
        }
        // Defaults for a message with neither a notice nor pushInfo: empty texts and no time.
        String title = "";
        String content = "";
        // Zero or less is treated as unknown and shows an empty time.
        long time = 0;
        NotifyMessage typed = null;
        // A fresh builder on each bind, so lines from a recycled row never carry over.
        SpannableStringBuilder details = new SpannableStringBuilder();
        // The new form is used only when its notice is present. A YzNewNotifyMessage without a
        // notice falls through to the pushInfo branch.
        if (message instanceof YzNewNotifyMessage && ((YzNewNotifyMessage) message).getNotice() != null) {
            YzNewNotifyMessage.NoticeEntity notice = ((YzNewNotifyMessage) message).getNotice();
            title = notice.getTitle();
            content = notice.getContent();
            time = notice.getTopTime();
            typed = NotifyMessage.fromPushInfoEntity(notice);
            // Raw submap lines are added only when no typed model exists, in the map's own
            // iteration order.
            if (typed == null && notice.getSubmap() != null) {
                for (Map.Entry<String, YzNewNotifyMessage.PushInfoItemsEntity> entry : notice.getSubmap().entrySet()) {
                    // Null entries in the map are skipped.
                    if (entry.getValue() != null) {
                        appendLine(details, entry.getValue().getName(), entry.getValue().getCont());
                    }
                }
            }
        } else if (message.pushInfo != null) {
            title = message.pushInfo.title;
            content = message.pushInfo.content;
            time = message.pushInfo.topTime;
            typed = NotifyMessage.fromPushInfoEntity(message.pushInfo);
            // Same fallback for the older form, keeping the order of the items list.
            if (typed == null && message.pushInfo.items != null) {
                for (YzNotifyMessage.PushInfoEntity.ItemsEntity item : message.pushInfo.items) {
                    appendLine(details, item.name, item.cont);
                }
            }
        }
        // The typed model's title and content replace the raw ones. No raw lines were added in
        // this case, so details holds only the typed lines.
        if (typed != null) {
            title = typed.getTitle();
            content = typed.getContent();
            appendDetails(details, typed);
        }
        ((TextView) holder.get(R.id.tv_message_time)).setText(time > 0 ? format.format(new Date(time)) : "");
        ((TextView) holder.get(R.id.tv_message_title)).setText(title);
        ((TextView) holder.get(R.id.tv_message_content)).setText(content);
        TextView detailsView = holder.get(R.id.tv_message_details);
        // Empty details hide the view. The text is set either way, which clears text left from an
        // earlier bind.
        detailsView.setVisibility(details.length() > 0 ? View.VISIBLE : View.GONE);
        detailsView.setText(details);
        View accept = holder.get(R.id.tv_message_accept);
        // Only a transfer invitation with a positive apply id shows the button; any other model,
        // or none, gives 0 and hides it.
        final int applyId = typed instanceof AnchorTransferMessage ? ((AnchorTransferMessage) typed).getApplyId() : 0;
        accept.setVisibility(applyId > 0 ? View.VISIBLE : View.GONE);
        // applyId is final and captured on each bind, so a recycled row's listener uses this row's
        // id.
        accept.setOnClickListener(v -> {
            if (acceptTransferListener != null) {
                acceptTransferListener.onAcceptTransfer(applyId);
            }
        });
    }

    /**
     * The lines of each notice model, in the order it reads them.
     */
    private static void appendDetails(SpannableStringBuilder details, NotifyMessage message) {
        // The first matching instanceof wins, so order matters if one model class extends another.
        // A model matching none of these adds no lines.
        if (message instanceof ItemListMessage) {
            for (NotifyMessage.Item<String> item : ((ItemListMessage) message).getItems()) {
                appendItems(details, item);
            }
        } else if (message instanceof RechargeSuccessMessage) {
            RechargeSuccessMessage m = (RechargeSuccessMessage) message;
            appendItems(details, m.getRechargeMoney(), m.getRechargeType(), m.getDealOrder(), m.getRechargeDiamond(),
                    m.getFreeOfCharge(), m.getChargeTime(), m.getKindlyReminder());
        } else if (message instanceof RechargeFailMessage) {
            RechargeFailMessage m = (RechargeFailMessage) message;
            appendItems(details, m.getRechargeMoney(), m.getDealOrder(), m.getCause(), m.getRechargeTime(), m.getKindlyReminder());
        } else if (message instanceof RankMessage) {
            RankMessage m = (RankMessage) message;
            appendItems(details, m.getRank(), m.getChange(), m.getValue());
            // The colourful string goes on its own line, with no name in front.
            appendLine(details, null, m.getColorfulString());
        } else if (message instanceof RichLevelUpMessage) {
            RichLevelUpMessage m = (RichLevelUpMessage) message;
            appendItems(details, m.getReached(), m.getPrivilege(), m.getNextTarget(), m.getRichNextLevel(), m.getPrivilegeRichNextLevel());
        } else if (message instanceof SoundOrSingleLiveEndMessage) {
            SoundOrSingleLiveEndMessage m = (SoundOrSingleLiveEndMessage) message;
            appendItems(details, m.getDescribe(), m.getDuration(), m.getSoundLiveXiaoquan(), m.getGiftXiaoquan());
        } else if (message instanceof ZuoJiaOverdueMessage) {
            ZuoJiaOverdueMessage m = (ZuoJiaOverdueMessage) message;
            appendItems(details, m.getMarkContent(), m.getSkipTips());
        } else if (message instanceof AnchorApplyBasePayMessage) {
            appendItems(details, ((AnchorApplyBasePayMessage) message).getLink());
        } else if (message instanceof AnchorByMessage) {
            AnchorByMessage m = (AnchorByMessage) message;
            appendItems(details, m.getInvitationAnchor(), m.getUid(), m.getFormerFamily(), m.getPay(), m.getTips());
        } else if (message instanceof AnchorDataReviewMessage) {
            AnchorDataReviewMessage m = (AnchorDataReviewMessage) message;
            appendItems(details, m.getResultExplain(), m.getUrl());
        } else if (message instanceof AnchorTransferMessage) {
            AnchorTransferMessage m = (AnchorTransferMessage) message;
            appendItems(details, m.getInviteJoinFamilyTitle(), m.getFamilyId(), m.getFamilyBoss(), m.getFamilyBossTitle(),
                    m.getDiamond(), m.getPayDiamond(), m.getTax(), m.getBonds(), m.getTransferTips(), m.getTransferExplain());
        } else if (message instanceof AnchorTransferQuitMessage) {
            AnchorTransferQuitMessage m = (AnchorTransferQuitMessage) message;
            appendItems(details, m.getNickName(), m.getUid(), m.getFamily(), m.getFamilyBoss(), m.getTransferDiamond(), m.getTax(),
                    m.getBonds(), m.getIncomeExplain(), m.getTips());
        }
    }

    /**
     * One line per item: its title and value; an amount shows its number, a coloured item its
     * title in its colour.
     */
    private static void appendItems(SpannableStringBuilder details, NotifyMessage.Item<?>... items) {
        for (NotifyMessage.Item<?> item : items) {
            // Null items are skipped, so a getter may return null without breaking the row.
            if (item == null) {
                continue;
            }
            Object value = item.content;
            // A coloured item shows only its title, painted over its whole length in the item's
            // colour; its content value is not shown.
            if (value instanceof NotifyMessage.ColorfulSplitItem) {
                SpannableString colored = new SpannableString(item.title == null ? "" : item.title);
                colored.setSpan(new ForegroundColorSpan(((NotifyMessage.ColorfulSplitItem) value).color), 0, colored.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                appendLine(details, null, colored);
            } else if (value instanceof NotifyMessage.IconEntity) {
                // Icon items show their count: an item titled "Diamonds" with num 30 gives
                // "Diamonds: 30".
                appendLine(details, item.title, String.valueOf(((NotifyMessage.IconEntity) value).num));
            } else if (value instanceof NotifyMessage.GeneralContent) {
                appendLine(details, item.title, ((NotifyMessage.GeneralContent) value).content);
            } else {
                // Any other content goes through String.valueOf. A null value stays null, and the
                // line then shows the title alone.
                appendLine(details, item.title, value == null ? null : String.valueOf(value));
            }
        }
    }

    private static void appendLine(SpannableStringBuilder details, String name, CharSequence value) {
        // A line with neither a name nor a value is dropped entirely, without even a newline.
        if (StringUtils.isEmpty(name) && TextUtils.isEmpty(value)) {
            return;
        }
        // A newline goes only between lines, so there is no leading or trailing break. Calls with
        // ("A", "1") and then ("B", "2") give "A: 1\nB: 2".
        if (details.length() > 0) {
            details.append('\n');
        }
        // Without a name, only the value is written, with no ": " prefix.
        if (StringUtils.isNotEmpty(name)) {
            details.append(name).append(": ");
        }
        if (value != null) {
            details.append(value);
        }
    }
}
