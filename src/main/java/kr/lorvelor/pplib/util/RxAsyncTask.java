package kr.lorvelor.pplib.util;

import java.util.concurrent.Callable;

import s4.b_2;
import t4.r0_2;
import app.scheduler.a_2;
import x4.g_2;

/**
 * AsyncTask를 대신해서 rxJava 를 사용하는 스레딩 유틸 클래스. 예제.
 *           new RxAsyncTask() { protected Integer doInBackground(Object... o) { return 3 + 3; } protected void onPostExecute(Integer
 *           integer) { super.onPostExecute(integer); // 여기서 UI 작업 처리 가능 } }.execute();
 * 
 */
public abstract class RxAsyncTask<Params, Progress, Result> {

  public RxAsyncTask() {}

  protected abstract Result doInBackground(Params... params);

  protected void onPreExecute() {}

  @SuppressWarnings("unchecked")
  public final RxAsyncTask<Params, Progress, Result> execute(Params... params) {
    // Runs synchronously on the calling thread, before the background work is started.
    onPreExecute();
    r0_2.fromCallable(new Callable<Result>() {
      @Override
      public Result call() throws Exception {
        return doInBackground(params);
      }
    }).subscribeOn(a_2.io()).observeOn(b_2.mainThread()).doOnSuccess(new g_2<Result>() {
      @Override
      public void accept(Result result) throws Exception {
        onPostExecute(result);
      }
    }).doOnError(new g_2<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        // 에러는 무시
      }
    }).subscribe();
    // Returns this for chaining; the subscription is not kept, so the work cannot be cancelled
    // from here.
    return this;
  }

  protected void onPostExecute(Result result) {}
}
