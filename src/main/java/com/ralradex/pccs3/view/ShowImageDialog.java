/*
 * A full-screen dialog with no title that loads one image from a URL into a zoomable view. The
 * constructor stores the owning Activity and the URL. onCreate inflates the layout and wraps the
 * ImageView in a PhotoViewAttacher with a tap listener. It then starts the load through the shared
 * ImageLoader, passing an ImageLoadListener that receives this dialog.
 */
package com.ralradex.pccs3.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.pccs3.view.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示点击后的"看大图"界面
 * 
 */
public final class ShowImageDialog extends Dialog
{
	private ImageView imageView;
	private String imageUrl;
	private Context context;
	ProgressBar progressBar;
	PhotoViewAttacher photoViewAttacher;

	public ShowImageDialog(Context context, String imageUrl)
	{
		// android.R.style.Theme gives the dialog the full platform theme instead of a dialog
		// style.
		super(context, android.R.style.Theme);
		// The context must be an Activity; any other Context fails this cast.
		setOwnerActivity((Activity) context);
		this.context = context;
		this.imageUrl = imageUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ViewResourceHelper.inflateView(context,ResourceUtil.getIdentifier(context, "layout", "jodoplay_service_chatting_showimage")));
		imageView = (ImageView) findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_service_gestureImageView"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_service_chatting_progressBar"));
		
        // The attacher adds zoom and tap handling to the image view, and the tap listener receives
        // this dialog.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnViewTapListener(new ImageTapListener(this));
        // Called only for its effect; the loader and options are then read from static
        // ImageLoaderHelper fields.
        ImageLoaderHelper.getInstance(context);
        ImageLoader imageLoader = ImageLoaderHelper.imageLoader;
        ImageLoaderHelper.getInstance(context);
        // The load runs asynchronously, so onCreate returns before the image arrives.
        imageLoader.displayImage(imageUrl, imageView, ImageLoaderHelper.displayOptions, new ImageLoadListener(this));

	}
	
}
