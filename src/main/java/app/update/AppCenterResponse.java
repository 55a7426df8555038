/*
 * Holds one release record read from a JSON response. Each field is bound to its JSON key by
 * @SerializedName and marked @Expose, so Gson includes it even when told to skip fields without
 * that annotation. All fields are boxed or reference types, so a key missing from the JSON leaves
 * its field null rather than zero or false. Only the download URL has a getter. The other fields
 * take part only in equality, hashing and the string form.
 */
package app.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Objects;

/**
 * There are no setters. Fields are filled by a constructor or, when Gson deserializes, written
 * directly by reflection after the no-argument constructor runs.
 */
public final class AppCenterResponse {

    @SerializedName("app_name")
    @Expose
    private String appName;

    @SerializedName("app_display_name")
    @Expose
    private String appDisplayName;

    @SerializedName("app_os")
    @Expose
    private String appOs;

    @SerializedName("app_icon_url")
    @Expose
    private String appIconUrl;

    /**
     * Boxed Boolean: null (key absent) and false count as different values in equals and hashCode.
     */
    @SerializedName("is_external_build")
    @Expose
    private Boolean isExternalBuild;

    @SerializedName("origin")
    @Expose
    private String origin;

    /**
     * Bound to the JSON key "id" even though the field is called buildId; toString also prints it
     * as id.
     */
    @SerializedName("id")
    @Expose
    private Integer buildId;

    @SerializedName("version")
    @Expose
    private String version;

    @SerializedName("short_version")
    @Expose
    private String shortVersion;

    /**
     * Boxed Integer, so an absent size stays null rather than becoming 0.
     */
    @SerializedName("size")
    @Expose
    private Integer size;

    @SerializedName("min_os")
    @Expose
    private String minOs;

    /**
     * Held as text; nothing here converts it to a number.
     */
    @SerializedName("android_min_api_level")
    @Expose
    private String androidMinApiLevel;

    /**
     * Typed Object, so Gson picks the Java shape from the JSON: objects become maps, arrays become
     * lists and numbers become Double. Equality then depends on that runtime type.
     */
    @SerializedName("device_family")
    @Expose
    private Object deviceFamily;

    @SerializedName("bundle_identifier")
    @Expose
    private String bundleIdentifier;

    @SerializedName("fingerprint")
    @Expose
    private String fingerprint;

    @SerializedName("uploaded_at")
    @Expose
    private String uploadedAt;

    @SerializedName("download_url")
    @Expose
    private String downloadUrl;

    @SerializedName("install_url")
    @Expose
    private String installUrl;

    @SerializedName("enabled")
    @Expose
    private Boolean enabled;

    /**
     * Unlike the other keys, this one is camelCase, so the JSON must spell it exactly
     * fileExtension.
     */
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;

    @SerializedName("release_notes")
    @Expose
    private String releaseNotes;

    /**
     * A List, so equality and hash depend on element order: the same hashes in a different order
     * make two responses unequal.
     */
    @SerializedName("package_hashes")
    @Expose
    private List<String> packageHashes;

    /**
     * Assigns every argument as given, with no null checks and no copying. The list is kept by
     * reference, so later changes to the caller's list show up here.
     */
    public AppCenterResponse(String appName, String appDisplayName, String appOs, String appIconUrl, Boolean isExternalBuild, String origin, Integer buildId, String version, String shortVersion, Integer size, String minOs, String androidMinApiLevel, Object deviceFamily, String bundleIdentifier, String fingerprint, String uploadedAt, String downloadUrl, String installUrl, Boolean enabled, String fileExtension, String releaseNotes, List<String> packageHashes) {
        this.appName = appName;
        this.appDisplayName = appDisplayName;
        this.appOs = appOs;
        this.appIconUrl = appIconUrl;
        this.isExternalBuild = isExternalBuild;
        this.origin = origin;
        this.buildId = buildId;
        this.version = version;
        this.shortVersion = shortVersion;
        this.size = size;
        this.minOs = minOs;
        this.androidMinApiLevel = androidMinApiLevel;
        this.deviceFamily = deviceFamily;
        this.bundleIdentifier = bundleIdentifier;
        this.fingerprint = fingerprint;
        this.uploadedAt = uploadedAt;
        this.downloadUrl = downloadUrl;
        this.installUrl = installUrl;
        this.enabled = enabled;
        this.fileExtension = fileExtension;
        this.releaseNotes = releaseNotes;
        this.packageHashes = packageHashes;
    }

    // Default-arguments constructor: every bit set in the mask replaces the matching argument with null.
    public AppCenterResponse(String appName, String appDisplayName, String appOs, String appIconUrl, Boolean isExternalBuild, String origin, Integer buildId, String version, String shortVersion, Integer size, String minOs, String androidMinApiLevel, Object deviceFamily, String bundleIdentifier, String fingerprint, String uploadedAt, String downloadUrl, String installUrl, Boolean enabled, String fileExtension, String releaseNotes, List<String> packageHashes, int mask, DefaultConstructorMarker marker) {
        // Bit n (counting from 0) matches the n-th parameter. For example, mask 0x180 sets bits 7
        // and 8, so version and shortVersion become null while the rest pass through. The marker
        // argument is never read; it only keeps this signature distinct.
        this((mask & 1) != 0 ? null : appName, (mask & 2) != 0 ? null : appDisplayName, (mask & 4) != 0 ? null : appOs,
                (mask & 8) != 0 ? null : appIconUrl, (mask & 0x10) != 0 ? null : isExternalBuild,
                (mask & 0x20) != 0 ? null : origin, (mask & 0x40) != 0 ? null : buildId,
                (mask & 0x80) != 0 ? null : version, (mask & 0x100) != 0 ? null : shortVersion,
                (mask & 0x200) != 0 ? null : size, (mask & 0x400) != 0 ? null : minOs,
                (mask & 0x800) != 0 ? null : androidMinApiLevel, (mask & 0x1000) != 0 ? null : deviceFamily,
                (mask & 0x2000) != 0 ? null : bundleIdentifier, (mask & 0x4000) != 0 ? null : fingerprint,
                (mask & 0x8000) != 0 ? null : uploadedAt, (mask & 0x10000) != 0 ? null : downloadUrl,
                (mask & 0x20000) != 0 ? null : installUrl, (mask & 0x40000) != 0 ? null : enabled,
                (mask & 0x80000) != 0 ? null : fileExtension, (mask & 0x100000) != 0 ? null : releaseNotes,
                (mask & 0x200000) != 0 ? null : packageHashes);
    }

    /**
     * No-argument form with every field null. Gson uses a constructor like this when one exists,
     * then overwrites the fields present in the JSON.
     */
    public AppCenterResponse() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,null,null,null);
    }
    /**
     * Null when the JSON had no download_url key.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Value equality over all 22 fields. Objects.equals treats two nulls as equal and never
     * calls equals on a null.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut first; the instanceof test that follows also returns false for null.
        if (this == o) return true;
        if (!(o instanceof AppCenterResponse)) return false;

        AppCenterResponse that = (AppCenterResponse) o;

        if (!Objects.equals(appName, that.appName)) return false;
        if (!Objects.equals(appDisplayName, that.appDisplayName)) return false;
        if (!Objects.equals(appOs, that.appOs)) return false;
        if (!Objects.equals(appIconUrl, that.appIconUrl)) return false;
        if (!Objects.equals(isExternalBuild, that.isExternalBuild)) return false;
        if (!Objects.equals(origin, that.origin)) return false;
        if (!Objects.equals(buildId, that.buildId)) return false;
        if (!Objects.equals(version, that.version)) return false;
        if (!Objects.equals(shortVersion, that.shortVersion)) return false;
        if (!Objects.equals(size, that.size)) return false;
        if (!Objects.equals(minOs, that.minOs)) return false;
        if (!Objects.equals(androidMinApiLevel, that.androidMinApiLevel)) return false;
        if (!Objects.equals(deviceFamily, that.deviceFamily)) return false;
        if (!Objects.equals(bundleIdentifier, that.bundleIdentifier)) return false;
        if (!Objects.equals(fingerprint, that.fingerprint)) return false;
        if (!Objects.equals(uploadedAt, that.uploadedAt)) return false;
        if (!Objects.equals(downloadUrl, that.downloadUrl)) return false;
        if (!Objects.equals(installUrl, that.installUrl)) return false;
        if (!Objects.equals(enabled, that.enabled)) return false;
        if (!Objects.equals(fileExtension, that.fileExtension)) return false;
        if (!Objects.equals(releaseNotes, that.releaseNotes)) return false;
        return Objects.equals(packageHashes, that.packageHashes);
    }

    /**
     * Uses the same 22 fields as equals, so equal objects hash alike. Each step is 31 * result +
     * field hash, with null counting as 0, so an instance with every field null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = appName != null ? appName.hashCode() : 0;
        result = 31 * result + (appDisplayName != null ? appDisplayName.hashCode() : 0);
        result = 31 * result + (appOs != null ? appOs.hashCode() : 0);
        result = 31 * result + (appIconUrl != null ? appIconUrl.hashCode() : 0);
        result = 31 * result + (isExternalBuild != null ? isExternalBuild.hashCode() : 0);
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (buildId != null ? buildId.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (shortVersion != null ? shortVersion.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (minOs != null ? minOs.hashCode() : 0);
        result = 31 * result + (androidMinApiLevel != null ? androidMinApiLevel.hashCode() : 0);
        result = 31 * result + (deviceFamily != null ? deviceFamily.hashCode() : 0);
        result = 31 * result + (bundleIdentifier != null ? bundleIdentifier.hashCode() : 0);
        result = 31 * result + (fingerprint != null ? fingerprint.hashCode() : 0);
        result = 31 * result + (uploadedAt != null ? uploadedAt.hashCode() : 0);
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (installUrl != null ? installUrl.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (fileExtension != null ? fileExtension.hashCode() : 0);
        result = 31 * result + (releaseNotes != null ? releaseNotes.hashCode() : 0);
        result = 31 * result + (packageHashes != null ? packageHashes.hashCode() : 0);
        return result;
    }

    /**
     * Lists every field in declaration order; the list and deviceFamily print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "AppCenterResponse(appName=" + appName + ", appDisplayName=" + appDisplayName + ", appOs=" + appOs +
                ", appIconUrl=" + appIconUrl + ", isExternalBuild=" + isExternalBuild + ", origin=" + origin +
                ", id=" + buildId + ", version=" + version + ", shortVersion=" + shortVersion +
                ", size=" + size + ", minOs=" + minOs + ", androidMinApiLevel=" + androidMinApiLevel +
                ", deviceFamily=" + deviceFamily + ", bundleIdentifier=" + bundleIdentifier +
                ", fingerprint=" + fingerprint + ", uploadedAt=" + uploadedAt + ", downloadUrl=" + downloadUrl +
                ", installUrl=" + installUrl + ", enabled=" + enabled + ", fileExtension=" + fileExtension +
                ", releaseNotes=" + releaseNotes + ", packageHashes=" + packageHashes + ")";
    }
}
