/*
 * Describes one attached file: original and stored names, size, id, the id of the item it belongs
 * to, the download count and a thumbnail name.
 */
package kr.lorvelor.ppboard.data;

import java.io.Serializable;

public class UploadedFile implements Serializable{
	private static final long serialVersionUID = 20160227204L;

	public String source_filename;
	public String uploaded_filename;
	public long file_size;
	public String isvalid;
	public long file_srl;
	public String regdate;
	public long upload_target_srl;
	public long download_count;
	
	public String thumb_filename;

}
