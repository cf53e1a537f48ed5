/*
 * Body for uploading a user avatar. userInfo holds an account code, a nickname, an integer set
 * type and image beans, and each image bean carries Base64 text and a file name. Accessors exist
 * for userInfo, SetType and cImgUser. userInfo, ICCode, UserName and cIcImg1 are also public and
 * can be set directly.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class UploadAvatarRequest {

    public UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoBean {
        public String ICCode;//string;微信号

        public String UserName;//string;昵称

        /**
         * Both image slots use CImgUserBean. cIcImg1 is public and has no accessor, while cImgUser
         * is private and is reached only through getCImgUser and setCImgUser.
         */
        public CImgUserBean cIcImg1;

        public static class CImgUserBean {
            /**
             * FileBase64：string;头像base64编码，压缩至小于50k
             */
            private String FileBase64;

            /**
             * ImgFileName：string;文件名{文件名（无后缀）_时间戳.后缀}+文件大小
             */
            private String ImgFileName;

            public String getFileBase64() {
                return FileBase64;
            }

            public String getImgFileName() {
                return ImgFileName;
            }

            public void setFileBase64(String FileBase64) {
                this.FileBase64 = FileBase64;
            }

            public void setImgFileName(String ImgFileName) {
                this.ImgFileName = ImgFileName;
            }
        }

        /**
         * Primitive int, so it reads as 0 until setSetType is called.
         */
        private int      SetType;
        private CImgUserBean cImgUser;

        public CImgUserBean getCImgUser() {
            return cImgUser;
        }

        public void setCImgUser(CImgUserBean cImgUser) {
            this.cImgUser = cImgUser;
        }

        public int getSetType() {
            return SetType;
        }

        public void setSetType(int setType) {
            this.SetType = setType;
        }
    }
}
