/*
 * Serializable record for one picked image: its id, thumbnail and source paths, and a selection
 * flag.
 */
package qw.kuawu.qw.bean;

import java.io.Serializable;

/**
 * 类说明:图片上传会用到
 */
public class ImageItem implements Serializable {
	private static final long	serialVersionUID	= -7188270558443739436L;
	public String imageId;
	public String	thumbnailPath;		//缩略图路径
	public String sourcePath;		      //原图路径
	
	public boolean	isSelected = false;

}
