package kr.lorvelor.pplib.util;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import app.scheduler.Schedulers;
import io.reactivex.rxjava3.functions.Consumer;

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
    Single.fromCallable(new Callable<Result>() {
      @Override
      public Result call() throws Exception {
        return doInBackground(params);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Result>() {
      @Override
      public void accept(Result result) throws Exception {
        onPostExecute(result);
      }
    }).doOnError(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        // 에러는 무시
      }
    }).subscribe(new Consumer<Result>() {
      @Override
      public void accept(Result result) throws Exception {
        // 결과는 doOnSuccess 에서 처리
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        // 에러는 무시
      }
    });
    // Returns this for chaining; the subscription is not kept, so the work cannot be cancelled
    // from here.
    return this;
  }

  protected void onPostExecute(Result result) {}
}
