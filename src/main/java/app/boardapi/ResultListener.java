/*
 * Callback pair that receives either a finished response or a failure.
 */
package app.boardapi;

public interface ResultListener
{
	public void onComplete(ResponseResult eRes);
	public void onError(Exception e);
	
}
