/*
 * Holds a list of short-video product entries and the per-entry data passed between screens.
 * DouQuanModel wraps a List of DouQuan, and each DouQuan keeps every field as a String, including
 * counts, prices and sizes, so callers parse or format them themselves. An entry can cross
 * components as a Parcelable, as VideoFragment reads one from its arguments, and it is also
 * Serializable and is encoded to JSON with Gson by that fragment. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, because a Parcel stores values
 * by position, not by name.
 */
package com.lm.apicloud.module.douquan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Single-field wrapper; the list stays null until setList is called or a deserializer fills it, so
 * callers of getList must handle null.
 */
public class DouQuanModel implements Serializable {
    private List<DouQuan> list;

    /**
     * Returns the stored list itself, so changes made through it are seen by this model.
     */
    public List<DouQuan> getList() {
        return list;
    }

    public void setList(List<DouQuan> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "DouQuanModel{" +
                "list=" + list +
                '}';
    }

    /**
     * One video entry with 26 String fields and no validation; it is both Parcelable, for Bundles,
     * and Serializable.
     */
    public static class DouQuan implements Parcelable, Serializable {
        private String id;
        /**
         * Kept as text and passed straight to TextView.setText by VideoFragment, so it must
         * already be display-ready.
         */
        private String watch_num;  // 观看数量
        private String type;  // 视频类型
        private String shop_name;
        private String buy_num;  // 购买数量
        private String product_name; //商品名称
        private String coupon;
        private String commission;
        private String price;
        private String weight;
        /**
         * Width and height values are strings; any numeric use needs parsing by the caller, none
         * happens here.
         */
        private String thumbnail_width;  //封面图宽度
        private String thumbnail_height; //封面图高度
        private String video_md5;
        /**
         * Drives playback in VideoFragment; a null or empty value means no thumbnail and no player
         * setup there.
         */
        private String video_url;   //url地址
        private String video_duration; //视频时间
        private String video_width;
        private String video_height;
        private String video_length;
        private String thumbnail_url; //封面图地址
        private String product_img; //商品图片地址
        private String video_size; //视频大小
        private String item_status; //商品状态
        private String shop_type; //店铺类型
        private String quan_url; //优惠券链接地址
        private String num_iid; //商品id
        private String info_str;

        /**
         * Each accessor reads or writes one field with no checks, so null and empty values pass
         * through unchanged.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getThumbnail_width() {
            return thumbnail_width;
        }

        public void setThumbnail_width(String thumbnail_width) {
            this.thumbnail_width = thumbnail_width;
        }

        public String getThumbnail_height() {
            return thumbnail_height;
        }

        public void setThumbnail_height(String thumbnail_height) {
            this.thumbnail_height = thumbnail_height;
        }

        public String getVideo_md5() {
            return video_md5;
        }

        public void setVideo_md5(String video_md5) {
            this.video_md5 = video_md5;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }

        public String getVideo_width() {
            return video_width;
        }

        public void setVideo_width(String video_width) {
            this.video_width = video_width;
        }

        public String getVideo_height() {
            return video_height;
        }

        public void setVideo_height(String video_height) {
            this.video_height = video_height;
        }

        public String getVideo_length() {
            return video_length;
        }

        public void setVideo_length(String video_length) {
            this.video_length = video_length;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }

        /**
         * Accessor order does not matter for parceling; only the order in the Parcel constructor
         * and writeToParcel does.
         */
        public String getVideo_size() {
            return video_size;
        }

        public void setVideo_size(String video_size) {
            this.video_size = video_size;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getItem_status() {
            return item_status;
        }

        public void setItem_status(String item_status) {
            this.item_status = item_status;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public String getQuan_url() {
            return quan_url;
        }

        public void setQuan_url(String quan_url) {
            this.quan_url = quan_url;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getInfo_str() {
            return info_str;
        }

        public void setInfo_str(String info_str) {
            this.info_str = info_str;
        }

        /**
         * Leaves every field null; lets code build an empty entry and fill it through the setters,
         * and gives Gson a constructor to use.
         */
        public DouQuan() {

        }

        /**
         * Reads the 26 strings in the exact order writeToParcel wrote them; if a field were
         * written right after id but read at the end, every value after id would shift by one, so
         * watch_num would receive type's value. Strings written as null come back as null.
         */
        public DouQuan(Parcel parcel) {
            id = parcel.readString();
            watch_num = parcel.readString();
            type = parcel.readString();
            shop_name = parcel.readString();
            buy_num = parcel.readString();
            product_name = parcel.readString();
            coupon = parcel.readString();
            commission = parcel.readString();
            price = parcel.readString();
            weight = parcel.readString();
            thumbnail_width = parcel.readString();
            thumbnail_height = parcel.readString();
            video_md5 = parcel.readString();
            video_url = parcel.readString();
            video_duration = parcel.readString();
            video_width = parcel.readString();
            video_height = parcel.readString();
            video_length = parcel.readString();
            thumbnail_url = parcel.readString();
            product_img = parcel.readString();
            video_size = parcel.readString();
            item_status = parcel.readString();
            shop_type = parcel.readString();
            quan_url = parcel.readString();
            num_iid = parcel.readString();
            info_str = parcel.readString();
        }

        /**
         * Android looks this field up by name to rebuild a DouQuan from a Parcel, as in
         * getParcelable in VideoFragment, so it must stay public, static, final and named CREATOR.
         */
        public static final Creator<DouQuan> CREATOR = new Creator<DouQuan>() {
            @Override
            public DouQuan createFromParcel(Parcel source) {
                return new DouQuan(source);
            }

            @Override
            public DouQuan[] newArray(int size) {
                return new DouQuan[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(id);
            parcel.writeString(watch_num);
            parcel.writeString(type);
            parcel.writeString(shop_name);
            parcel.writeString(buy_num);
            parcel.writeString(product_name);
            parcel.writeString(coupon);
            parcel.writeString(commission);
            parcel.writeString(price);
            parcel.writeString(weight);
            parcel.writeString(thumbnail_width);
            parcel.writeString(thumbnail_height);
            parcel.writeString(video_md5);
            parcel.writeString(video_url);
            parcel.writeString(video_duration);
            parcel.writeString(video_width);
            parcel.writeString(video_height);
            parcel.writeString(video_length);
            parcel.writeString(thumbnail_url);
            parcel.writeString(product_img);
            parcel.writeString(video_size);
            parcel.writeString(item_status);
            parcel.writeString(shop_type);
            parcel.writeString(quan_url);
            parcel.writeString(num_iid);
            parcel.writeString(info_str);
        }

        @Override
        public String toString() {
            return "DouQuan{" +
                    "id='" + id + '\'' +
                    ", watch_num='" + watch_num + '\'' +
                    ", type='" + type + '\'' +
                    ", shop_name='" + shop_name + '\'' +
                    ", buy_num='" + buy_num + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", coupon='" + coupon + '\'' +
                    ", commission='" + commission + '\'' +
                    ", price='" + price + '\'' +
                    ", weight='" + weight + '\'' +
                    ", thumbnail_width='" + thumbnail_width + '\'' +
                    ", thumbnail_height='" + thumbnail_height + '\'' +
                    ", video_md5='" + video_md5 + '\'' +
                    ", video_url='" + video_url + '\'' +
                    ", video_duration='" + video_duration + '\'' +
                    ", video_width='" + video_width + '\'' +
                    ", video_height='" + video_height + '\'' +
                    ", video_length='" + video_length + '\'' +
                    ", thumbnail_url='" + thumbnail_url + '\'' +
                    ", product_img='" + product_img + '\'' +
                    ", video_size='" + video_size + '\'' +
                    ", item_status='" + item_status + '\'' +
                    ", shop_type='" + shop_type + '\'' +
                    ", quan_url='" + quan_url + '\'' +
                    ", num_iid='" + num_iid + '\'' +
                    ", info_str='" + info_str + '\'' +
                    '}';
        }
    }
}
