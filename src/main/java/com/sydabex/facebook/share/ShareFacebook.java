/*
 * Posts text, article links or photos to the user's Facebook feed through the Graph API. Each
 * checkLoginBeforePost overload stores its item in a field. If the restored session is valid it
 * posts at once; otherwise it opens authorization, and the login listener saves the session and
 * posts the stored item. Requests run on a background runner, and WallPostListener returns through
 * a Handler to close the progress dialog, report the result to OnSharedFacebook and show a toast.
 * Construct it on a thread with a Looper, such as the UI thread, because the Handler binds to that
 * thread.
 */
package com.sydabex.facebook.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.sydabex.facebook.model.ImageShareFacebook;
import com.sydabex.facebook.model.ShareArticle;
import com.sydabex.facebook.model.ShareText;

public class ShareFacebook {
	
	/**
	 * Only the login failure callbacks assign it, and they set it to false.
	 */
	public boolean isShared;
	OnSharedFacebook onShared;
    
    /**
     * Requested on every authorize call made by this class.
     */
    private static final String[] PERMISSIONS =
        new String[] {"offline_access","publish_stream",
    		"user_photos",
    		"publish_checkins",
    		"photo_upload"};

    private Facebook mFacebook;
    private ImageShareFacebook imageFacebook;
    private ShareArticle articleFacebook;
    private ShareText textShare;
    private Activity context;
    private ProgressDialog mProgress;
    private Handler mFbHandler;
    
    public ShareFacebook(Activity context,String api_key,OnSharedFacebook onShared) {
    	mProgress= new ProgressDialog(context);
        mFacebook = new Facebook(api_key);
        // Bound to the constructing thread; request callbacks post their UI work through it.
        mFbHandler = new Handler();
    	this.context=context;
    	this.onShared=onShared;
    	// Reloads a saved session into the client, so isSessionValid can succeed without a new
    	// login.
    	SessionStore.restore(mFacebook, context);
        // SessionEvents is static, so each new instance adds one more pair of listeners; both
        // listener classes here are empty.
        SessionEvents.addLogoutListener(new FbAPIsLogoutListener());
        SessionEvents.addAuthListener(new FbAPIsAuthListener());
    }
    
    public void checkLoginBeforePost(ImageShareFacebook imageFacebook){
    	// Kept in a field because the login listener later posts whatever is stored here; a second
    	// call before login completes replaces it.
    	this.imageFacebook=imageFacebook;
    	if(mFacebook.isSessionValid()){
    		postPictureToFacebook(imageFacebook);
        }else{
            mFacebook.authorize(context, PERMISSIONS , -1, new FbLoginPostImageDialogListener());
        }
    }
    
    public void checkLoginBeforePost(ShareText textShare){
    	this.textShare=textShare;
    	if(mFacebook.isSessionValid()){
    		postMessageToFacebook(textShare);
        }else{
            mFacebook.authorize(context, PERMISSIONS , -1, new FbLoginPostMessageDialogListener());
        }
    }
    
    public void checkLoginBeforePost(ShareArticle article){
    	this.articleFacebook=article;
    	if(mFacebook.isSessionValid()){
    		postMessageToFacebook(article);
        }else{
            mFacebook.authorize(context, PERMISSIONS , -1, new FbLoginPostArticeDialogListener());
        }
    }
    
    //facebook graph api 
    private void postMessageToFacebook(ShareText textShare) {
        mProgress.setMessage("Posting ...");
        mProgress.show();
        AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
        Bundle params = new Bundle();
        params.putString("message",textShare.message);
        // message is always sent, the rest only when not empty. name is compared from the literal
        // side and may be null, but caption, link, description and picture must be non-null or
        // equals throws.
        if(!"".equals(textShare.name)) params.putString("name", textShare.name);
        if(!textShare.caption.equals("")) params.putString("caption", textShare.caption);
        if(!textShare.link.equals("")) params.putString("link", textShare.link);
        if(!textShare.description.equals("")) params.putString("description", textShare.description);
        if(!textShare.picture.equals("")) params.putString("picture", textShare.picture);
        // Posts to the user's feed; the result arrives at WallPostListener on the runner's thread.
        mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());      
    }
    private void postMessageToFacebook(ShareArticle articeShare) {
        mProgress.setMessage("Posting ...");
        mProgress.show();
        AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
        Bundle params = new Bundle();
        // name may be null, but link and quote must be non-null; the quote is sent as the
        // description field.
        if(!"".equals(articeShare.name)) params.putString("name", articeShare.name);
        if(!articeShare.link.equals("")) params.putString("link", articeShare.link);
        if(!articeShare.quote.equals("")) params.putString("description", articeShare.quote);
        mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());      
    }
    private void postPictureToFacebook(ImageShareFacebook imageFacebook) {
        // Unlike the text posts, this shows no progress dialog before the request.
        AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
        Bundle params = new Bundle();
        params.putString("message",imageFacebook.message);
        // The image bytes are uploaded as the picture to the user's photos.
        params.putByteArray("picture", imageFacebook.image);
        mAsyncFbRunner.request("me/photos", params, "POST", new WallPostListener());      
    }
    
    //Callback to check message is posted or not to facebook
    private final class WallPostListener extends BaseRequestListener {
        /**
         * Success is reported for any completed request; the response text is not inspected.
         */
        public void onComplete(final String response) {     
                 mFbHandler.post(new Runnable() {
                     @Override
                     public void run() {
                         mProgress.cancel();
                         onShared.onShared(true);
                         Toast.makeText(context, "Posted to Facebook", Toast.LENGTH_SHORT).show();
                     }
                 });
        }
        @Override
		public void onFacebookError(FacebookError e) {
			// Failure reports false to the caller but shows no toast.
			super.onFacebookError(e);
			mFbHandler.post(new Runnable() {
				@Override
				public void run() {
					mProgress.cancel();
					onShared.onShared(false);
				}
			});
		}
    }
    
    //login callback
    private final class FbLoginPostMessageDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
            // Saving lets a later instance's restore skip login; the stored text is then posted.
            SessionStore.save(mFacebook,context);
            postMessageToFacebook(textShare);
        }
        public void onFacebookError(FacebookError error) {
        	// Login failure shows a toast but does not call OnSharedFacebook.
        	Toast.makeText(context, "Facebook connection failed",
   		     Toast.LENGTH_SHORT).show();
        	ShareFacebook.this.isShared=false;
        }
        public void onError(DialogError error) {
        	Toast.makeText(context, "Facebook connection failed",
          		     Toast.LENGTH_SHORT).show();
        	ShareFacebook.this.isShared=false;
        }
        /**
         * Cancelling login gives no toast and no callback.
         */
        public void onCancel() {}
    }
    //login callback
    private final class FbLoginPostImageDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
            // Saves the session, then uploads the photo stored by checkLoginBeforePost.
            SessionStore.save(mFacebook,context);
            postPictureToFacebook(imageFacebook);
        }
        public void onFacebookError(FacebookError error) {
        	Toast.makeText(context, "Facebook connection failed",
          		     Toast.LENGTH_SHORT).show();
        	ShareFacebook.this.isShared=false;
        }
        public void onError(DialogError error) {
        	Toast.makeText(context, "Facebook connection failed",
          		     Toast.LENGTH_SHORT).show();
        	ShareFacebook.this.isShared=false;
        }
        public void onCancel() {}
    }
  //login callback
    private final class FbLoginPostArticeDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
            // Saves the session, then posts the article stored by checkLoginBeforePost.
            SessionStore.save(mFacebook,context);
            postMessageToFacebook(articleFacebook);
        }
        public void onFacebookError(FacebookError error) {
        	Toast.makeText(context, "Facebook connection failed",
          		     Toast.LENGTH_SHORT).show();
        	ShareFacebook.this.isShared=false;
        }
        public void onError(DialogError error) {
        	Toast.makeText(context, "Facebook connection failed",
          		     Toast.LENGTH_SHORT).show();
        	ShareFacebook.this.isShared=false;
        }
        public void onCancel() {}
    }
    
    /**
     * Both methods are empty, so auth events have no effect here.
     */
    public class FbAPIsAuthListener implements SessionEvents.AuthListener {
        public void onAuthSucceed() {
        	
        }
        public void onAuthFail(String error) {
           
        }
    }
    
    /**
     * Both methods are empty, so logout events have no effect here.
     */
    public class FbAPIsLogoutListener implements SessionEvents.LogoutListener {
        public void onLogoutBegin() {
        }
        
        public void onLogoutFinish() {
        	
        }
        
    }

}
