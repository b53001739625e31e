package checkupdate;

import java.io.Serializable;

/**
 * 版本信息：版本号、更新说明、下载地址（相对路径）
 */
public class VersionEntity implements Serializable {
	/**
	 * Serializable so it can travel in a Bundle; MainActivity reads it back with getSerializable.
	 */
	private int versionCode;
	private String versionInfo;
	/**
	 * Relative path. DownLoadManager prefixes the update server only when it starts with "/".
	 */
	private String downloadUrl;

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(String versionInfo) {
		this.versionInfo = versionInfo;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
