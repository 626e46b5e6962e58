/*
 * Models an NFC tag's NDEF content as a TagNFC holding TagRecord subclasses. Each record converts
 * to an NdefRecord and is parcelable, so a TagNFC can travel in an Intent. Reading maps each
 * cached NdefRecord to a record by its TNF, and writing connects to the tag and writes the message
 * built from the records. A tag without NDEF support, or an I/O or format failure during writing,
 * surfaces as an NfcException.
 */
package fr.pcsoft.wdjava.nfc;

import android.net.Uri;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;

import app.nfc.EmptyRecordCreator;
import app.nfc.MediaRecordCreator;
import app.nfc.NfcException;
import app.nfc.TagNfcCreator;
import app.nfc.UnknownRecordCreator;
import app.nfc.UriRecordCreator;

// The runtime's NFC functions: a tag's NDEF records, read from a tag or written on one
public class WDNFCManager {

    // A tag's content: its NDEF records in order
    public static class TagNFC implements Parcelable {
        public static final Parcelable.Creator CREATOR = new TagNfcCreator();

        public final ArrayList<TagRecord> records = new ArrayList<>();

        public TagNFC() {
        }

        /**
         * Restores the list that writeToParcel wrote, using TagRecord's class loader so the record
         * subclasses can be rebuilt; the second argument is not used.
         */
        public TagNFC(Parcel parcel, Object unused) {
            parcel.readList(records, TagRecord.class.getClassLoader());
        }

        // Reads the records that the tag gave when it was found
        public static TagNFC read(Tag tag) throws NfcException {
            Ndef ndef = ndef(tag);
            TagNFC tagNFC = new TagNFC();
            // The cached message is the one read when the tag was discovered, so no new I/O
            // happens here; when it is null, the result has no records.
            NdefMessage message = ndef.getCachedNdefMessage();
            if (message != null) {
                for (NdefRecord record : message.getRecords()) {
                    tagNFC.records.add(TagRecord.of(record));
                }
            }
            return tagNFC;
        }

        // Writes the records on the tag
        public void write(Tag tag) throws NfcException {
            // Try-with-resources closes the Ndef connection on both success and failure, and
            // connect must come before writeNdefMessage.
            try (Ndef ndef = ndef(tag)) {
                ndef.connect();
                ndef.writeNdefMessage(toNdefMessage());
            } catch (IOException | FormatException e) {
                // I/O errors and format errors both become an NfcException carrying the cause's
                // message.
                throw new NfcException(e.getMessage());
            }
        }

        public NdefMessage toNdefMessage() {
            NdefRecord[] ndefRecords = new NdefRecord[records.size()];
            for (int i = 0; i < ndefRecords.length; i++) {
                ndefRecords[i] = records.get(i).toNdefRecord();
            }
            // An empty record list is written as one empty record, because an NdefMessage needs at
            // least one record; for example, a TagNFC with zero records writes a single TNF_EMPTY
            // record.
            return ndefRecords.length == 0 ? new NdefMessage(TagRecordVide.instance.toNdefRecord()) : new NdefMessage(ndefRecords);
        }

        private static Ndef ndef(Tag tag) throws NfcException {
            Ndef ndef = Ndef.get(tag);
            if (ndef == null) {
                // Ndef.get returns null for a tag without NDEF technology, which is reported as an
                // NfcException with an empty message.
                throw new NfcException("");
            }
            return ndef;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeList(records);
        }
    }

    // A record of a tag, as the kind of its NDEF record
    public abstract static class TagRecord implements Parcelable {

        public abstract NdefRecord toNdefRecord();

        static TagRecord of(NdefRecord record) {
            // Chooses the record kind by TNF; for example, a TNF_MIME_MEDIA record becomes a
            // TagRecordMedia with its MIME type and payload.
            short tnf = record.getTnf();
            if (tnf == NdefRecord.TNF_EMPTY) {
                // All empty records share one instance, since they carry no data.
                return TagRecordVide.instance;
            }
            if (tnf == NdefRecord.TNF_MIME_MEDIA) {
                return new TagRecordMedia(record.toMimeType(), record.getPayload());
            }
            // External-type records are never turned into URIs. For other kinds, toUri gives null
            // when it cannot read the record as a URI, and such records become the shared
            // TagRecordInconnu.
            Uri uri = tnf == NdefRecord.TNF_EXTERNAL_TYPE ? null : record.toUri();
            return uri == null ? TagRecordInconnu.instance : new TagRecordUri(uri.toString());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The base writes nothing, so the empty and unknown kinds put no field in the parcel,
         * while the media and URI kinds override this.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }
    }

    public static class TagRecordMedia extends TagRecord {
        public static final Parcelable.Creator CREATOR = new MediaRecordCreator();

        public final String type;
        public final byte[] contenu;

        public TagRecordMedia(String type, byte[] contenu) {
            this.type = type;
            this.contenu = contenu;
        }

        public TagRecordMedia(Parcel parcel, Object unused) {
            // Reads in the same order that writeToParcel writes: the type string first, then the
            // content bytes.
            this(parcel.readString(), parcel.createByteArray());
        }

        @Override
        public NdefRecord toNdefRecord() {
            return NdefRecord.createMime(type, contenu);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(type);
            parcel.writeByteArray(contenu);
        }
    }

    public static class TagRecordUri extends TagRecord {
        public static final Parcelable.Creator CREATOR = new UriRecordCreator();

        public final String uri;

        public TagRecordUri(String uri) {
            this.uri = uri;
        }

        public TagRecordUri(Parcel parcel, Object unused) {
            this(parcel.readString());
        }

        @Override
        public NdefRecord toNdefRecord() {
            return NdefRecord.createUri(uri);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(uri);
        }
    }

    public static class TagRecordVide extends TagRecord {
        public static final Parcelable.Creator CREATOR = new EmptyRecordCreator();
        public static final TagRecordVide instance = new TagRecordVide();

        @Override
        public NdefRecord toNdefRecord() {
            return new NdefRecord(NdefRecord.TNF_EMPTY, null, null, null);
        }
    }

    // A record of a kind that the runtime does not read: written back as an unknown one
    public static class TagRecordInconnu extends TagRecord {
        public static final Parcelable.Creator CREATOR = new UnknownRecordCreator();
        public static final TagRecordInconnu instance = new TagRecordInconnu();

        @Override
        public NdefRecord toNdefRecord() {
            // Writes a record with no type, id or payload, so that record's data from the read tag
            // is not kept.
            return new NdefRecord(NdefRecord.TNF_UNKNOWN, null, null, null);
        }
    }
}
