package com.ixnetor.community.util;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ExpressionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic expressions of the chat: each has a code such as "[e:01]"; a message whose text is a
 * code is an expression message, drawn as the expression's picture.
 */
public class ExpressionUtils {

    private static final String[] NAMES = {"微笑", "大笑", "害羞", "惊讶", "哭泣", "生气", "点赞", "爱心"};
    private static final int[] PICTURES = {R.mipmap.chat_expression_01, R.mipmap.chat_expression_02, R.mipmap.chat_expression_03,
            R.mipmap.chat_expression_04, R.mipmap.chat_expression_05, R.mipmap.chat_expression_06, R.mipmap.chat_expression_07,
            R.mipmap.chat_expression_08};

    public static List<ExpressionEntity> getExpressionEntities() {
        List<ExpressionEntity> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(new ExpressionEntity(String.format("[e:%02d]", i + 1), NAMES[i], PICTURES[i]));
        }
        return list;
    }

    /**
     * The picture of the expression code, or 0 when code is none.
     */
    public static int getExpressionRes(String code) {
        for (ExpressionEntity entity : getExpressionEntities()) {
            if (entity.code.equals(code)) {
                return entity.resId;
            }
        }
        return 0;
    }

    /**
     * Whether the text is exactly one expression code.
     */
    public static boolean isExpression(String text) {
        return text != null && getExpressionRes(text.trim()) != 0;
    }
}
