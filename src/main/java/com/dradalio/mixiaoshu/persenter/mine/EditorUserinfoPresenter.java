/*
 * Loads and edits the user's profile for the EditorUserinfoContract view. getUserInfo and bindWx
 * both end in mView.getUserInfo, so binding refreshes the view with the user record the server
 * returns. bindWx, changeAvatar and changeUserinfo first show the TipsDialog for mContext and then
 * send their request. All four methods subscribe through a CommonSubscriber built on mView and
 * register the subscription with addSubscribe.
 */
package com.dradalio.mixiaoshu.persenter.mine;

import android.text.TextUtils;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.mine.EditorUserinfoContract;
import com.dradalio.mixiaoshu.model.mine.AvatarChangeBean;
import com.dradalio.mixiaoshu.model.mine.UserInfoBean;
import com.dradalio.mixiaoshu.utils.dialogUtil.TipsDialog;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditorUserinfoPresenter extends BasePresenter<EditorUserinfoContract.View> implements EditorUserinfoContract.presenter {

    @Override
    public void getUserInfo() {
        addSubscribe(HttpManager.getInstance().getService().getUserInfo()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<UserInfoBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<UserInfoBean> entity) {
                        mView.getUserInfo(entity.data);
                    }
                }));
    }

    @Override
    public void bindWx(String code) {
        // The dialog comes up before the request is sent, only in the methods that change data;
        // getUserInfo shows none.
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        addSubscribe(HttpManager.getInstance().getService().bindWx(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<UserInfoBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<UserInfoBean> entity) {
                        mView.getUserInfo(entity.data);
                    }
                }));
    }

    @Override
    public void changeAvatar(File file) {
        TipsDialog.getInstance(mContext).show();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addSubscribe(HttpManager.getInstance().getService().changeAvatar(body)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<AvatarChangeBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<AvatarChangeBean> entity) {
                        mView.changeAvatar(entity.data);
                    }
                }));
    }

    @Override
    public void changeUserinfo(String nickname, String birthday) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        // Blank fields are left out of the map rather than sent empty, because TextUtils.isEmpty
        // treats null and "" alike. An empty nickname with a set birthday sends only the birthday
        // key, and two blank values send an empty map.
        if (!TextUtils.isEmpty(nickname))
            map.put("nickname", nickname);
        if (!TextUtils.isEmpty(birthday))
            map.put("birthday", birthday);
        addSubscribe(HttpManager.getInstance().getService().changeUserinfo(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<UserInfoBean.UserInfoDTO>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<UserInfoBean.UserInfoDTO> entity) {
                        // This response carries only the UserInfoDTO part of UserInfoBean, unlike
                        // getUserInfo, which delivers the whole bean.
                        mView.changeUserinfo(entity.data);
                    }
                }));
    }
}
