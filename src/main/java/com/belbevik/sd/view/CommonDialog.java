/*
 * A centred dialog with an optional title, a message and one or two buttons, configured through
 * chained setters before or after showing. onCreate inflates the layout, looks up the views, fills
 * them from the stored fields and attaches the button listeners; each show() refills them so later
 * setter calls take effect. Button taps and every dismissal go to one OnClickBottomListener, and
 * the buttons do not dismiss the dialog themselves. Plain messages get tappable links for the two
 * agreement titles they contain.
 */
package com.belbevik.sd.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.sd.R;

public class CommonDialog extends Dialog {

	/**
	 * The context must be an Activity, since initView casts it to read the screen width.
	 */
	public CommonDialog(Context context) {
		super(context, R.style.dialog_custom);
		this.context = context;
		// Touch-outside cancel starts off; setCancle(true) before the first show() keeps it on.
		setCanceledOnTouchOutside(false);
	}

	private TextView negtiveBn;

	TextView positiveBn;

	private TextView titleTv;

	private TextView messageTv;

	private String title;

	private String message;

	private String messageHtml;

	private String positive;

	private String negtive;

	private View columnLineView;
	private View messageline;
	private boolean isSingle = false;


	private ImageView imgClose;

	Context context;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.dialog_common_layout);
		initView();
		refreshView();
		initEvent();
	}

	private void initEvent() {

		// Taps only notify the listener, so with no listener set the buttons do nothing.
		positiveBn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onClickBottomListener!=null){
					onClickBottomListener.onPositiveClick();
				}
			}
		});


		negtiveBn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onClickBottomListener!=null){
					onClickBottomListener.onNegtiveClick();
				}
			}
		});
	}

	/**
	 * Needs the views bound in initView, so call it only after the first show() has created the
	 * dialog. An empty title hides the title view, and empty button labels fall back to the
	 * default labels.
	 */
	public void refreshView(){
		if (!TextUtils.isEmpty(title)){
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
		}else {
			titleTv.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(message)) {
			SpannableStringBuilder builder = new SpannableStringBuilder(message);
			if (message.contains("《用户服务协议》")) {
				ClickableSpan clickableSpan = new ClickableSpan() {
					@Override
					public void onClick(@NonNull View view) {
						// Opens the agreement page on the core API host in the web screen, passing
						// the org id.
						AtyIntent.to("web", ApiConstance.API_CORE + "v1/app/about/agreement?orgid=" + AppUtils.getOrgId()+"&__SHARE_DISABLE__=1");
					}

					@Override
					public void updateDrawState(@NonNull TextPaint tp) {
						super.updateDrawState(tp);
						tp.setUnderlineText(false); //去掉下划线
						tp.setColor(Color.parseColor("#32A4DF")); //设置颜色
					}
				};
				// Only the first occurrence is linked; the span ends 8 characters later, which is
				// the length of the bracketed title including both brackets.
				builder.setSpan(clickableSpan, message.indexOf("《用户服务协议》"), message.indexOf("《用户服务协议》")+8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			if (message.contains("《用户隐私政策》")) {
				ClickableSpan clickableSpan = new ClickableSpan() {
					@Override
					public void onClick(@NonNull View view) {
						AtyIntent.to("web", ApiConstance.API_CORE + "v1/app/about/privacy_policy?orgid=" + AppUtils.getOrgId()+"&__SHARE_DISABLE__=1");
					}
					@Override
					public void updateDrawState(@NonNull TextPaint tp) {
						super.updateDrawState(tp);
						tp.setUnderlineText(false); //去掉下划线
						tp.setColor(Color.parseColor("#32A4DF")); //设置颜色
					}
				};
				builder.setSpan(clickableSpan, message.indexOf("《用户隐私政策》"), message.indexOf("《用户隐私政策》")+8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			messageTv.setText(builder);
			messageTv.setVisibility(View.VISIBLE);
			// LinkMovementMethod lets taps reach the clickable spans.
			messageTv.setMovementMethod(LinkMovementMethod.getInstance());
			messageline.setVisibility(View.VISIBLE);
		}
		// When both are set, the HTML text replaces the plain message and its links.
		if (!TextUtils.isEmpty(messageHtml)) {
			messageTv.setText(Html.fromHtml(messageHtml));
			messageTv.setVisibility(View.VISIBLE);
			messageline.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(positive)){
			positiveBn.setText(positive);
		}else {
			positiveBn.setText("确定");
		}
		if (!TextUtils.isEmpty(negtive)){
			negtiveBn.setText(negtive);
		}else {
			negtiveBn.setText("取消");
		}
		//假如单个按钮，那么隐藏column_line 即竖着的线
		if (isSingle){
			columnLineView.setVisibility(View.GONE);
			negtiveBn.setVisibility(View.GONE);

		}else {
			negtiveBn.setVisibility(View.VISIBLE);
			columnLineView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void show() {
		super.show();
		// Refreshing after super.show() applies setter calls made since the first show; on the
		// first show, onCreate has already filled the views.
		refreshView();
	}

	private void initView() {
		negtiveBn = findViewById(R.id.negtive);
		positiveBn = findViewById(R.id.positive);
		titleTv = findViewById(R.id.title);
		messageTv = findViewById(R.id.message);
		columnLineView = findViewById(R.id.column_line);
		messageline = findViewById(R.id.message_line);
		imgClose = findViewById(R.id.img_close);
		LinearLayout llBack = findViewById(R.id.ll_back);
		// 获取屏幕宽高
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// Fires onDialogDissmiss on every dismissal, whether from a button callback, the back key
		// or a touch outside.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (onClickBottomListener!=null){
					onClickBottomListener.onDialogDissmiss();
				}
			}
		});


		ViewGroup.LayoutParams layoutParams = llBack.getLayoutParams();
		// The panel takes 80% of the display width, so a 1080 px display gives 864.
		layoutParams.width = display.getWidth() * 8 / 10;
		llBack.setLayoutParams(layoutParams);
	}

	public CommonDialog setTopLever() {
		return this;
	}

	public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}


	public String getMessage() {
		return message;
	}

	public CommonDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * The resource id is resolved to text immediately through the stored context.
	 */
	public CommonDialog setMessage(int message) {
		this.message = context.getResources().getString(message);
		return this;
	}

	public CommonDialog setMessageHtml(String messageHtml) {
		this.messageHtml = messageHtml;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public CommonDialog setTitleInt(int resId) {
		this.title = context.getResources().getString(resId);
		return this;
	}

	public CommonDialog setTitle(String title) {
		this.title = title;

		return this;
	}


	/**
	 * Touches imgClose directly, so it needs the views bound by the first show().
	 */
	public void showClose(boolean isShow, View.OnClickListener listener) {
		imgClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
		imgClose.setOnClickListener(listener);
	}

	public String getPositive() {
		return positive;
	}

	public CommonDialog setPositive(String positive) {
		this.positive = positive;
		return this;
	}

	public String getNegtive() {
		return negtive;
	}

	public CommonDialog setNegtive(String negtive) {
		this.negtive = negtive;
		return this;
	}

	public boolean isSingle() {
		return isSingle;
	}

	public CommonDialog setSingle(boolean isSingle) {
		this.isSingle = isSingle;
		return this;
	}


	public OnClickBottomListener onClickBottomListener;

	/**
	 * Sets back-key cancelling and touch-outside cancelling together.
	 */
	public CommonDialog setCancle(boolean cancle) {
		this.setCancelable(cancle);
		this.setCanceledOnTouchOutside(cancle);
		return this;
	}

	public interface OnClickBottomListener {
		void onPositiveClick();

		void onNegtiveClick();

		void onDialogDissmiss();
	}
}
