/*
 * A settings row for linking a third-party account, with an icon, logo, name, optional top and
 * bottom divider lines, and a bind/unbind button. XML attributes set the static parts once in
 * init. The host then calls setBindingType and setBindingOnClickListener, and drives the button
 * with setBindingBtnState. That method stores isBinding, which onClick reads to decide whether a
 * button tap is reported as a bind or an unbind request for the stored type.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

/**
 * 自定义第三方设置绑定组件
 */
public class SettingThirdBindingItem extends FrameLayout implements View.OnClickListener{

    private YzImageView ivThirdIcon;
    private YzImageView ivThirdLogo;

    private YzTextView tvThirdName;
    private YzTextView yztvThirdBinding;

    private View viewTopLine;
    private View viewBottomLine;

    private Context context;
    private String thirdName = "";
    /**
     * -1 marks that no resource was given; init sets an image only when a real resource id was
     * read.
     */
    private int thirdIcon = -1;
    private int thirdLogo = -1;
    /**
     * Passed to the listener unchanged, so it is null if setBindingType was never called.
     */
    private ThirdBindingType bindingType = null;
    private boolean isVisibleTopLine = false;
    private boolean isVisibleBottomLine = false;

    /**
     * Mirrors the last value given to setBindingBtnState; false until then.
     */
    private boolean isBinding = false;


    private BindingOnClickListener listener;

    public SettingThirdBindingItem(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }


    public SettingThirdBindingItem(@NonNull Context context) {
       this(context,null);
    }

    private void init(AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_setting_third_binding_item, this);
        ivThirdIcon = (YzImageView) findViewById(R.id.iv_third_icon);

        ivThirdLogo = (YzImageView) findViewById(R.id.iv_third_logo);

        tvThirdName = (YzTextView) findViewById(R.id.tv_third_name);

        yztvThirdBinding = (YzTextView) findViewById(R.id.yztv_third_binding);
        // The row itself handles button clicks, and onClick routes them by view id.
        yztvThirdBinding.setOnClickListener(this);

        viewTopLine = findViewById(R.id.view_top_line);
        viewBottomLine = findViewById(R.id.view_bottom_line);

        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.SettingThirdBindingItem);
            thirdIcon = ta.getResourceId(1,-1);
            thirdLogo = ta.getResourceId(2,-1);

            // getString returns null when the attribute is absent, replacing the "" default; the
            // isNotEmpty check below then decides whether setText runs.
            thirdName = ta.getString(0);
            isVisibleTopLine = ta.getBoolean(3,false);
            isVisibleBottomLine = ta.getBoolean(4,false);
            ta.recycle();
        }
        if(StringUtils.isNotEmpty(thirdName)){
            tvThirdName.setText(thirdName);
        }

        if(thirdIcon != -1){
            ivThirdIcon.setImageResource(thirdIcon);
        }

        if(thirdLogo != -1){
            ivThirdLogo.setImageResource(thirdLogo);
        }

        // Both dividers are hidden unless their attribute is true, which includes the case where
        // no attributes were given.
        viewTopLine.setVisibility(isVisibleTopLine ? VISIBLE:GONE);
        viewBottomLine.setVisibility(isVisibleBottomLine ? VISIBLE:GONE);
    }

    public void setBindingType(ThirdBindingType bindingType) {
        this.bindingType = bindingType;
    }

    public void setBindingOnClickListener(BindingOnClickListener listener){
        this.listener = listener;
    }

    public void setTvThirdName(String thirdName){
        tvThirdName.setText(thirdName);
    }

    public YzImageView getIvThirdIconView(){
        return ivThirdIcon;
    }

    public YzImageView getIvThirdLogoView(){
        return ivThirdLogo;
    }

    public void setBindingBtnState(boolean isBinding){
        this.isBinding = isBinding;
        // A bound account shows the unbind label in the fixed orange colour; an unbound one shows
        // the bind label in the white text colour.
        if(isBinding){
            yztvThirdBinding.setTextColor(Color.parseColor("#FF5D00"));
            yztvThirdBinding.setText(ResourceUtils.getString(R.string.third_unbinding));
        }else{
            yztvThirdBinding.setTextColor(ResourceUtils.getColor(R.color.white_text_color));
            yztvThirdBinding.setText(ResourceUtils.getString(R.string.third_binding));
        }
        // The button's selected state is set to match isBinding as well.
        yztvThirdBinding.setSelected(isBinding);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.yztv_third_binding:
                if(listener != null){
                    // Tapping while bound asks for an unbind, otherwise for a bind; nothing
                    // happens without a listener, and the label stays as it is until the host
                    // calls setBindingBtnState.
                    if(isBinding){
                        listener.unBindingOnClick(bindingType);
                    }else{
                        listener.bindingOnClick(bindingType);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Handed back to the listener to tell which account the row stands for.
     */
    public enum ThirdBindingType{
        THIRD_QQ,
        WECHAT,
        WEIBO
    }

    /**
     * Implemented by the host; when a listener is set, exactly one of the two methods is called
     * per button tap.
     */
    public interface BindingOnClickListener{
         public void bindingOnClick(ThirdBindingType bindingType);
         public void unBindingOnClick(ThirdBindingType bindingType);
    }
}
