/*
 * A card view that inflates its own layout into itself and fills the name, price, coupon and image
 * from the one DouQuan entry given to setDouQuan.
 */
package com.lm.apicloud.module.douquan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lm.apicloud.module.douquan.R;
import com.lm.apicloud.module.douquan.model.DouQuanModel;

/** The product card: the entry's product image, name, price and coupon. */
public class ProductView extends LinearLayout {
    private ImageView productImg;
    private TextView productName, price, coupon;

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is merged under this LinearLayout, so the four lookups below find their views
        // only after this call.
        inflate(context, R.layout.mo_douquan_product_view, this);
        productImg = (ImageView) findViewById(R.id.mo_douquan_product_img);
        productName = (TextView) findViewById(R.id.mo_douquan_product_name);
        price = (TextView) findViewById(R.id.mo_douquan_product_price);
        coupon = (TextView) findViewById(R.id.mo_douquan_product_coupon);
    }

    public void setDouQuan(DouQuanModel.DouQuan douQuan) {
        productName.setText(douQuan.getProduct_name());
        price.setText(douQuan.getPrice());
        coupon.setText(douQuan.getCoupon());
        // TextUtils.isEmpty also covers null; with no image url the ImageView keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(douQuan.getProduct_img())) {
            Glide.with(getContext()).load(douQuan.getProduct_img()).into(productImg);
        }
    }
}
