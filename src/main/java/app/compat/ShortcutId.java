/*
 * Wraps a non-empty string ID, with a LocusId created on API 29 and later and null below that.
 * Equality and the hash code use only the ID string, and toString shows the ID's length rather
 * than its text.
 */
package app.compat;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.gh1;

public final class ShortcutId {
    public final String id;
    public final LocusId locusId;

    public ShortcutId(String str) {
        // Null or empty IDs reach the throw below, so id is never empty once the object is
        // constructed.
        if (!TextUtils.isEmpty(str)) {
            this.id = str;
            if (Build.VERSION.SDK_INT >= 29) {
                gh1.A();
                this.locusId = gh1.g(str);
                return;
            } else {
                this.locusId = null;
                return;
            }
        }
        throw new IllegalArgumentException("id cannot be empty");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ShortcutId.class != obj.getClass()) {
            return false;
        }
        String otherId = ((ShortcutId) obj).id;
        String ownId = this.id;
        if (ownId == null) {
            return otherId == null;
        }
        return ownId.equals(otherId);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints only the length, e.g. "LocusIdCompat[5_chars]" for "hello", so the ID text is not
        // exposed.
        String str = this.id.length() + "_chars";
        return "LocusIdCompat[" + str + "]";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.id;
        // 31 plus the hash of id, matching equals, which also compares only id; a null id would
        // hash as 31.
        return 31 + (str == null ? 0 : str.hashCode());
    }
}
