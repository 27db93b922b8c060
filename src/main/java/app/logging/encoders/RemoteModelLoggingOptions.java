/*
 * Immutable value describing a remote model download for logging: error code, TFLite schema
 * version, two download-time flags, model type, download status and failure status code. Each
 * field is returned by one zzlo accessor. equals, hashCode and toString read every field, so the
 * seven values together define identity.
 */
package app.logging.encoders;

import ai.art.generator.paint.draw.photo.model.FormatUtils;
import ai.art.generator.paint.draw.photo.model.GeneralHelpers;

import app.mlkit.model.ModelType;

import com.google.android.gms.internal.mlkit_common.zzie;
import com.google.android.gms.internal.mlkit_common.zzik;
import com.google.android.gms.internal.mlkit_common.zzlo;

public final class RemoteModelLoggingOptions extends zzlo {

    public final zzie errorCode;

    public final String tfliteSchemaVersion;

    public final boolean shouldLogRoughDownloadTime;

    public final boolean shouldLogExactDownloadTime;

    public final ModelType modelType;

    public final zzik downloadStatus;

    public final int failureStatusCode;

    /**
     * Arguments are stored as given with no null checks. Every reference argument must be
     * non-null, because equals, hashCode and toString call methods on each one.
     */
    public RemoteModelLoggingOptions(zzie errorCode, String tfliteSchemaVersion, boolean shouldLogRoughDownloadTime, boolean shouldLogExactDownloadTime, ModelType modelType, zzik downloadStatus, int failureStatusCode) {
        this.errorCode = errorCode;
        this.tfliteSchemaVersion = tfliteSchemaVersion;
        this.shouldLogRoughDownloadTime = shouldLogRoughDownloadTime;
        this.shouldLogExactDownloadTime = shouldLogExactDownloadTime;
        this.modelType = modelType;
        this.downloadStatus = downloadStatus;
        this.failureStatusCode = failureStatusCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any zzlo with matching accessor values counts as equal, not only this class. The rough
        // flag is read through zzg and the exact flag through zzf.
        if (obj instanceof zzlo) {
            zzlo remoteModelLoggingOptions = (zzlo)obj;
            zzie otherErrorCode = remoteModelLoggingOptions.zzc();
            if (this.errorCode.equals(otherErrorCode) && this.tfliteSchemaVersion.equals(remoteModelLoggingOptions.zze()) && this.shouldLogRoughDownloadTime == remoteModelLoggingOptions.zzg() && this.shouldLogExactDownloadTime == remoteModelLoggingOptions.zzf() && this.modelType.equals(remoteModelLoggingOptions.zzb()) && this.downloadStatus.equals(remoteModelLoggingOptions.zzd()) && this.failureStatusCode == remoteModelLoggingOptions.zza()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs the next field's hash into the running value and multiplies by 1000003,
        // with int overflow wrapping. Although the two flag conditions are written in opposite
        // forms, both give 1231 for true and 1237 for false, matching Boolean.hashCode.
        return ((((((this.errorCode.hashCode() ^ 1000003) * 1000003 ^ this.tfliteSchemaVersion.hashCode()) * 1000003 ^ (true != this.shouldLogRoughDownloadTime ? 1237 : 1231)) * 1000003 ^ (true == this.shouldLogExactDownloadTime ? 1231 : 1237)) * 1000003 ^ this.modelType.hashCode()) * 1000003 ^ this.downloadStatus.hashCode()) * 1000003 ^ this.failureStatusCode;
    }

    @Override
    public final String toString() {
        String errorCodeText = this.errorCode.toString();
        String modelTypeText = this.modelType.toString();
        String downloadStatusText = this.downloadStatus.toString();
        int length = errorCodeText.length();
        int length2 = this.tfliteSchemaVersion.length();
        int i = this.failureStatusCode;
        // The capacity is the summed text lengths plus a fixed margin. It only sizes the buffer
        // and does not change the resulting text.
        StringBuilder builder = new StringBuilder(length + 187 + length2 + modelTypeText.length() + downloadStatusText.length());
        // The error code and schema version pairs go to GeneralHelpers.appendPairs first. The
        // remaining labelled fields are then appended in order, and FormatUtils.appendAndClose
        // receives failureStatusCode with the closing brace.
        GeneralHelpers.appendPairs(builder, "RemoteModelLoggingOptions{errorCode=", errorCodeText, ", tfliteSchemaVersion=", this.tfliteSchemaVersion);
        return FormatUtils.appendAndClose(builder.append(", shouldLogRoughDownloadTime=").append(this.shouldLogRoughDownloadTime).append(", shouldLogExactDownloadTime=").append(this.shouldLogExactDownloadTime).append(", modelType=").append(modelTypeText).append(", downloadStatus=").append(downloadStatusText).append(", failureStatusCode="), i, "}");
    }

    /**
     * Accessor map used by equals: zza is failureStatusCode, zzb modelType, zzc errorCode, zzd
     * downloadStatus, zze tfliteSchemaVersion, zzf the exact flag and zzg the rough flag.
     */
    @Override
    public final int zza() {
        return this.failureStatusCode;
    }

    @Override
    public final ModelType zzb() {
        return this.modelType;
    }

    @Override
    public final zzie zzc() {
        return this.errorCode;
    }

    @Override
    public final zzik zzd() {
        return this.downloadStatus;
    }

    @Override
    public final String zze() {
        return this.tfliteSchemaVersion;
    }

    @Override
    public final boolean zzf() {
        return this.shouldLogExactDownloadTime;
    }

    @Override
    public final boolean zzg() {
        return this.shouldLogRoughDownloadTime;
    }
}
