/*
 * Runs when the delete confirmation is accepted. It removes a presentation's or a poster's
 * downloaded files, lowers the activity's running byte total for that kind and refreshes its size
 * text. It then drops the row from the activity's child list and invalidates the adapter. Other
 * content types skip the file and size steps but still lose their row.
 */
package app.search;

import android.content.DialogInterface;
import android.text.format.Formatter;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.util.List;

public final class DeleteDownloadListener implements DialogInterface.OnClickListener {
	public final Object item;
	public final int contentType;
	public final int year;
	public final int detailType;
	public final ChildDeleteClickListener owner;
	
	public DeleteDownloadListener(ChildDeleteClickListener owner, int contentType, Object item, int groupPosition, int childPosition) {
		this.contentType = contentType;
		this.item = item;
		// groupPosition is kept in year and childPosition in detailType; onClick uses them as the
		// groupKeys index and the child list index.
		this.year = groupPosition;
		this.detailType = childPosition;
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Object item = this.item;
		ChildDeleteClickListener owner = this.owner;
		int contentType = this.contentType;
		
		if (contentType == 1) {
			PresentationData pd = (PresentationData) item;
			Conference c = owner.activity.conference;
			Presentation presentation = new Presentation(pd, c);
			presentation.deleteDownloads();
			
			// Example: a total of 5,000,000 bytes and a file of 1,200,000 bytes leave 3,800,000,
			// which formatShortFileSize renders into the size format string.
			owner.activity.presentationBytes =
					owner.activity.presentationBytes - pd.getFilesize();
			owner.activity.presentationSizeHolder.text =
					String.format(owner.activity.presentationSizeFormat,
					Formatter.formatShortFileSize(owner.activity,
							owner.activity.presentationBytes));
		} else if (contentType == 3) {
			PosterData p = (PosterData) item;
			Conference c = owner.activity.conference;
			p.deleteDownloads(c.getConfig(), c.getAccount()
					.getPosterQuality());
			owner.activity.posterBytes = owner.activity.posterBytes - p.getFilesize();
			owner.activity.posterSizeHolder.text =
					String.format(owner.activity.posterSizeFormat,
					Formatter.formatShortFileSize(owner.activity,
						owner.activity.posterBytes));
		}
		
		List<?> children = 
				owner.activity.childrenMap.get(owner.activity.groupKeys.get(
				year));
		// detailType is an int, so this removes by index, not by object.
		children.remove(detailType);
		owner.adapter.notifyDataSetInvalidated();
	}
	
}
