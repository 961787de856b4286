/*
 * Reply of getUserInfo, wrapping the profile in UserInfoDTO; changeUserinfo returns the bare
 * UserInfoDTO instead. Age is a String like the other fields, and bindWx is the only boolean.
 */
package com.dradalio.mixiaoshu.model.mine;

public class UserInfoBean {
    private UserInfoDTO userInfo;

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public static class UserInfoDTO {
        private String nickname;
        private String birthday;
        private String age;
        private String avatar;
        private boolean bindWx;

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isBindWx() {
            return bindWx;
        }
    }
}
