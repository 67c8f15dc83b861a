/*
 * Orders DocumentMeta by the created date parsed with LocalDateTime.parse, ascending by default;
 * setAscOrder(false) flips the sign so later dates come first. Equal dates compare as 0.
 */
package rs.torlabex.closeout.ui.fragments.placeholder;

import java.time.LocalDateTime;
import java.util.Comparator;

import rs.torlabex.closeout.data.rest.photo_detail_info.DocumentMeta;

public class DocumentMetaCreatedByComparator implements Comparator<DocumentMeta> {
	private boolean isAscOrder = true;

	@Override
	public int compare(DocumentMeta o1, DocumentMeta o2) {
		// Text not in ISO local date-time form makes parse throw DateTimeParseException, which
		// aborts the sort.
		LocalDateTime date1 = LocalDateTime.parse(o1.getCreatedDate());
		LocalDateTime date2 = LocalDateTime.parse(o2.getCreatedDate());
		if (date1.isAfter(date2)) {
			return isAscOrder ? 1 : -1;
		} else if (date1.isBefore(date2)) {
			return isAscOrder ? -1 : 1;
		} else {
			return 0;
		}
	}

	public void setAscOrder(boolean ascOrder) {
		isAscOrder = ascOrder;
	}
}
