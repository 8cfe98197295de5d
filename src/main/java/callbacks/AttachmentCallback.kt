/*
 * Builds one batch of contact-provider inserts and applies it in a single call. The batch starts
 * with a raw contact, and every data row then points back to it through back reference 0. Each
 * text field becomes a row only when it has text. The organization row is added when either
 * company or job title is set, and the photo row when bytes are given.
 */
package callbacks

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import contactdata.ContactData

/** Writes [contact] to the device contacts, with the photo bytes when there are some. */
class AttachmentCallback(@JvmField val contact: ContactData, @JvmField val kind: Int) {

    fun onAttachment(context: Context, photo: ByteArray?) {
        val ops = ArrayList<ContentProviderOperation>()
        // This insert must stay at index 0 of ops, because data() takes RAW_CONTACT_ID from the
        // result of operation 0; putting anything before it would link every data row to the wrong
        // result.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build())
        row(ops, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name)
        row(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, contact.mobilePhone,
            CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE)
        row(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, contact.workPhone,
            CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_WORK)
        row(ops, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS, contact.email,
            CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_WORK)
        row(ops, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.CITY, contact.city)
        // Either field alone is enough, so the other one may be written as null or empty.
        if (!contact.company.isNullOrEmpty() || !contact.jobTitle.isNullOrEmpty()) {
            ops.add(data(CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.Organization.COMPANY, contact.company)
                .withValue(CommonDataKinds.Organization.TITLE, contact.jobTitle).build())
        }
        // Only a null array skips the photo row; an empty array is still inserted.
        if (photo != null) {
            ops.add(data(CommonDataKinds.Photo.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Photo.PHOTO, photo).build())
        }
        // Any exception from applyBatch reaches the caller.
        context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
    }

    private fun data(mime: String) = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Data.MIMETYPE, mime)

    /**
     * Null or empty values add no row. The type column is set only when typeColumn is given: for
     * example, mobilePhone "555" becomes NUMBER 555 with TYPE_MOBILE, while city gets only CITY.
     */
    private fun row(ops: ArrayList<ContentProviderOperation>, mime: String, column: String, value: String?,
                    typeColumn: String? = null, type: Int = 0) {
        if (value.isNullOrEmpty()) return
        val op = data(mime).withValue(column, value)
        if (typeColumn != null) op.withValue(typeColumn, type)
        ops.add(op.build())
    }
}
