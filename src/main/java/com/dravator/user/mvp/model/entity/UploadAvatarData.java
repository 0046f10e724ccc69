package com.dravator.user.mvp.model.entity;

/**
 * Data of the base64 avatar upload reply (UserService.uploadAvatar). No caller reads any of its
 * fields, so it declares none.
 */
public class UploadAvatarData {
}
