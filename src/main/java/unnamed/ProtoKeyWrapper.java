/*
 * Wraps ProtoKeyParameters as a CryptoKey whose identity is its output prefix type, type URL and
 * value. equals and hashCode use the same three fields, so equal wrappers always hash alike, and
 * toString leaves the value out.
 */
package unnamed;

import java.util.Objects;

public final class ProtoKeyWrapper extends CryptoKey {
    public final ProtoKeyParameters keyInfo;

    public ProtoKeyWrapper(ProtoKeyParameters keyInfo) {
        this.keyInfo = keyInfo;
    }

    @Override
    public final boolean hasIdRequirement() {
        // Any prefix type other than RAW counts as needing an id.
        return ((PrefixType) this.keyInfo.outputPrefixType) != PrefixType.RAW;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ProtoKeyWrapper)) {
            return false;
        }
        ProtoKeyParameters ours = this.keyInfo;
        ProtoKeyParameters theirs = ((ProtoKeyWrapper) obj).keyInfo;
        if ((PrefixType) ours.outputPrefixType != (PrefixType) theirs.outputPrefixType) {
            return false;
        }
        // A null typeUrl on this side throws NullPointerException instead of returning false.
        if (!((String) ours.typeUrl).equals((String) theirs.typeUrl)) {
            return false;
        }
        return ((Blob) ours.value).equals((Blob) theirs.value);
    }

    @Override
    public final int hashCode() {
        ProtoKeyParameters info = this.keyInfo;
        Object[] values = {(String) info.typeUrl, (Blob) info.value, (PrefixType) info.outputPrefixType};
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        ProtoKeyParameters info = this.keyInfo;
        String typeUrl = (String) info.typeUrl;
        PrefixType prefixType = (PrefixType) info.outputPrefixType;
        return "(typeUrl=" + typeUrl + ", outputPrefixType=" + prefixType + ")";
    }
}
