/*
 * Displays and edits the logged-in user's profile. onCreate shows a progress dialog, requests the
 * profile from the server, attaches a listener to each row and renders the profile AccountManager
 * already holds. When the response arrives it is stored in AccountManager, and updateViews
 * re-renders from there, so the screen always reads from that store. Gender changes go through a
 * dialog and toggleSex. Avatar changes go from camera or gallery to crop, then compress and
 * upload, with request codes 4096 to 4098 linking each step to its result in onActivityResult.
 * Other rows open separate edit screens, and a UserInfoUpdateEvent re-renders the screen.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.bean.UserInfoEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.BitmapCompression;
import com.galdevan.zunyuezhengxun.util.Events;
import com.galdevan.zunyuezhengxun.util.FileCacheHelper;
import com.galdevan.zunyuezhengxun.util.Logger;
import com.galdevan.zunyuezhengxun.util.PhotoRequestUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends BackTitleActivity implements View.OnClickListener {

	public static final Intent createIntent(Context context) {
		Intent intent = new Intent(context, InfoActivity.class);
		return intent;
	}

	View avatarContainer;
	ImageView avatar;

	View nickContainer;
	TextView nick;

	View genderContainer;
	TextView gender;

	View phoneContainer;
	TextView phone;

	View birthContainer;
	TextView birth;

	View placeContainer;
	TextView place;

	View emailContainer;
	TextView email;

	View introductionContainer;
	TextView introduction;

	/**
	 * Cache entry names used with fileCacheHelper: the camera writes to the first, the crop
	 * targets the second, and uploadAvatar compresses into the third before sending it.
	 */
	private final String cameraFileName = "camera_file";
	private final String cropFileName = "crop_file";
	private final String compressFileName = "compress_file";
	/**
	 * Holds the cache files of one avatar change; onActivityResult and uploadAvatar both
	 * dereference it, so it must be non-null while a pick, crop or upload is under way.
	 */
	private FileCacheHelper fileCacheHelper;

	@Override
	protected int getContentRes() {
		return R.layout.ac_info;
	}

	private UserInfoEntity userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("个人资料");
		showProgress(getString(R.string.dialog_txt_loading));

		loadUserInfo();

		fileCacheHelper = new FileCacheHelper();
		avatarContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the helper is dropped after a cancelled pick or crop
				if (fileCacheHelper == null) {
					fileCacheHelper = new FileCacheHelper();
				}
				new AlertDialog.Builder(InfoActivity.this)
						.setTitle("选择头像")
						.setItems(new String[] { "拍照", "相册" },
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// which is the dialog item index: 0 starts the camera,
										// writing to the camera cache file under request 4097, and
										// 1 opens the gallery under request 4096.
										if (which == 0) {
											// 直接拍照还是选择图片
											// 照相
											PhotoRequestUtil
													.getPicFromCamera(
															InfoActivity.this,
															fileCacheHelper
																	.getCacheUri(cameraFileName),
															4097);
										} else if (1 == which) {
											// 相册
											PhotoRequestUtil
													.getPicFromGallery(
															InfoActivity.this,
															4096);
										}
									}
								}).create().show();
			}
		});

		nickContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each edit row checks the application-wide login flag and sends a logged-out user
				// to the login screen instead.
				if (GaldeVanApplication.isLoggedIn) {
					startActivity(UpdateNickActivity.getStartIntent(InfoActivity.this));
				} else {
					startActivity(LoginActivity
							.newIntent(InfoActivity.this));
				}
			}
		});
		emailContainer.setOnClickListener(this);
		birthContainer.setOnClickListener(this);
		introductionContainer.setOnClickListener(this);
		placeContainer.setOnClickListener(this);

		genderContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (GaldeVanApplication.isLoggedIn || userInfo != null) {

					final int checkedItem;
					// The dialog preselects row 0 for "M" and row 1 otherwise; choosing the
					// already checked row does nothing, and any other row calls toggleSex.
					if (userInfo.getGender().equals("M")) {
						checkedItem = 0;
					} else {
						checkedItem = 1;
					}
					new AlertDialog.Builder(InfoActivity.this)
							.setTitle(getString(R.string.gender))
							.setSingleChoiceItems(R.array.sex_select, checkedItem,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int which) {
											dialog.dismiss();
											if (checkedItem == which) {
											} else {
												toggleSex();
											}
										}
									}).create().show();

				} else {
					startActivity(LoginActivity
							.newIntent(InfoActivity.this));
				}

			}
		});

		// Renders the cached profile at once; updateViews re-reads AccountManager itself, so the
		// server response can re-render later.
		userInfo = AccountManager.INSTANCE.getUserInfo();
		updateViews();

	}

	private void loadUserInfo() {
		ZHttpClient client = new ZHttpClient(this);

		client.request("http://api.example/app/user/personal_data", null,
				new LoginedJsonHttpRespHandler(this) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						UserInfoEntity user = new UserInfoEntity();
						JSONObject object;
						try {
							// Any missing key throws JSONException, which is caught and printed,
							// leaving the stored profile and the screen unchanged.
							object = response.getJSONObject("data");
							user.setAvatar(object.getString("picture"));
							user.setIntroduction(object
									.getString("introduction"));
							user.setBirth(object.getString("birthday"));
							user.setEmail(object.getString("email"));
							user.setGender(object.getString("sex"));
							user.setNick(object.getString("user_name"));
							// Province and city are joined with one space into a single place
							// string.
							user.setPlace(object.getString("address_province")
									+ " "
									+ object.getString("address_city"));
							user.setPhone(object.getString("mobile"));
							user.setMemberType(object.getString("member_type"));
							AccountManager.INSTANCE.updateUserInfo(user);
							userInfo = user;
							updateViews();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(JSONObject response) {
						super.onFail(response);
					}
				});
	}

	private void updateViews() {
		// Always re-reads the stored profile, so callers only need to update AccountManager before
		// calling this.
		userInfo = AccountManager.INSTANCE.getUserInfo();
		if (userInfo != null) {
			loadImage(avatar, userInfo.getAvatar());
			birth.setText(userInfo.getBirth());
			email.setText(userInfo.getEmail());
			introduction.setText(userInfo.getIntroduction());
			nick.setText(userInfo.getNick());
			phone.setText(userInfo.getPhone());
			place.setText(userInfo.getPlace());
			if (userInfo.getGender().equals("M")) {
				gender.setText(getString(R.string.sex_man));
			} else {
				gender.setText(getString(R.string.sex_women));
			}
		} else {
			avatar.setImageResource(R.drawable.zy_headportrait);
			nick.setText("");
			gender.setText(getString(R.string.sex_man));
			phone.setText("");
		}
	}

	/**
	 * Holds the value toggleSex sent, so the success handler stores exactly that value.
	 */
	String sex = "M";

	private void toggleSex() {
		ZHttpClient client = new ZHttpClient(this);
		RequestParams params = new RequestParams();
		try {
			// Flips the current gender: "M" sends "F", and anything else sends "M".
			if (userInfo.getGender().equals("M")) {
				sex = "F";
			} else {
				sex = "M";
			}
			params.put("sex", sex);
		} catch (Exception e) {
			e.printStackTrace();
		}

		client.request("http://api.example/app/user/modify_sex", params,
				new LoginedJsonHttpRespHandler(this) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						Logger.e("");
						try {
							int code = response.getInt("code");
							// The stored gender changes only when the response code is 1; any
							// other code leaves the profile as it was.
							if (code == 1) {
								UserInfoEntity user = AccountManager.INSTANCE
										.getUserInfo();
								user.setGender(sex);

								AccountManager.INSTANCE.updateUserInfo(user);

								updateViews();

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	private void uploadAvatar(File img) {
		showProgress(getString(R.string.dialog_txt_commit));

		try {
			// Shrinks the cropped file by size first, then re-encodes it by quality into the
			// compress cache file, which is the file that is actually uploaded.
			BitmapCompression.compressImageViaQuality(
					BitmapCompression.compressImageViaSize(img
							.getAbsolutePath()),
					fileCacheHelper.getCacheFile(compressFileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		ZHttpClient client = new ZHttpClient(this);

		RequestParams params = new RequestParams();
		try {
			params.put("picture",
					fileCacheHelper.getCacheFile(compressFileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		client.request("http://api.example/app/user/modify_avatar", params,
				new LoginedJsonHttpRespHandler(this) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						Logger.e("");
						String picture = null;
						try {
							int code = response.getInt("code");
							if (code == 1) {
								JSONObject object = response
										.getJSONObject("data");
								picture = object.getString("picture");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// picture stays null when the code is not 1 or the data has no picture,
						// and then only a toast is shown.
						if (picture == null) {
							dismissProgress();
							showToast(getString(R.string.illegal_data));
						} else {
							UserInfoEntity user = AccountManager.INSTANCE
									.getUserInfo();
							user.setAvatar(picture);

							AccountManager.INSTANCE.updateUserInfo(user);

							updateViews();

							// After storing the new avatar URL, posts UserInfoUpdateEvent for
							// subscribers of that event.
							EventBus.getDefault().post(
									new Events.UserInfoUpdateEvent());
						}
						// Cache files are removed whether or not the upload returned a picture.
						fileCacheHelper.deleteCacheFiles();

					}

				});
	}

	@Override
	public void onEventMainThread(Events.LoginEvent event) {
		// inOrOut false closes the screen; an event with true leaves it open.
		if (!event.inOrOut) {
			finish();
		}
	}

	public void onEventMainThread(
			Events.UserInfoUpdateEvent event) {
		updateViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 4096: // 如果是直接从相册获取
			// With no result intent the gallery step ends here: the cache is cleared and the
			// helper dropped.
			if (data != null) {
				Uri startUri = data.getData();
				PhotoRequestUtil.cropPic(this, startUri,
						fileCacheHelper.getCacheUri(cropFileName),
						4098);
			} else {
				fileCacheHelper.deleteCacheFiles();
				fileCacheHelper = null;
			}
			break;
		case 4097: // 如果是调用相机拍照时
			// A camera result other than RESULT_OK does nothing here and leaves the helper in
			// place for the next attempt.
			if (resultCode == RESULT_OK) {
				PhotoRequestUtil.cropPic(this,
						fileCacheHelper.getCacheUri(cameraFileName),
						fileCacheHelper.getCacheUri(cropFileName),
						4098);
			}
			break;
		case 4098: // 取得裁剪后的图片
			if (resultCode != RESULT_OK) {
				fileCacheHelper.deleteCacheFiles();
				fileCacheHelper = null;
				return;
			}
			// Reads the file behind the crop cache URI that was passed to cropPic as its output.
			File file = fileCacheHelper.getCacheFile(cropFileName);
			uploadAvatar(file);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the container id; these four containers are the ones given this activity
		// as their listener in onCreate, and any other id is ignored.
		switch (v.getId()) {
		case R.id.mV_BirthContainer:
			if (GaldeVanApplication.isLoggedIn) {
				startActivity(BirthActivity.createIntent(this));
			} else {
				startActivity(LoginActivity.newIntent(this));
			}
			break;
		case R.id.mV_EmailContainer:
			if (GaldeVanApplication.isLoggedIn) {
				startActivity(UpdateEmailActivity.getStartIntent(this));
			} else {
				startActivity(LoginActivity.newIntent(this));
			}
			break;
		case R.id.mV_InrodutionContainer:
			if (GaldeVanApplication.isLoggedIn) {
				startActivity(UpdateIntroduceActivity.getStartIntent(this));
			} else {
				startActivity(LoginActivity.newIntent(this));
			}
			break;
		case R.id.mV_PlaceContainer:
			if (GaldeVanApplication.isLoggedIn) {
				startActivity(PlaceActivity.createIntent(this));
			} else {
				startActivity(LoginActivity.newIntent(this));
			}
			break;

		default:
			break;
		}
	}

}
