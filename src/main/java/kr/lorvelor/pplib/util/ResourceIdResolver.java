package kr.lorvelor.pplib.util;

import android.content.Context;

public class ResourceIdResolver {

  public static final int NON_RESOURCE = 0;

  /** application 에서 유일한 싱글톤 인스턴스를 관리하는 객체*/
  private static ResourceIdResolver instance;

  /** 리소스에 access 할 수 있도록 도움을 주는 안드로이드 컨텍스트 */
  private final Context context;

  /** 객체 인스턴스를 단 한번만 생성하도록 처리하는 접근 method */
  public static ResourceIdResolver getInstance(Context context) {
    // Keeps the first Context for the life of the instance.
    if (instance == null) {
      instance = new ResourceIdResolver(context);
    }

    return instance;
  }

  private ResourceIdResolver(Context context) {
    this.context = context;
  }

  /**
   * android 앱 내부의 drawable 리소스 디렉토리에서 @param resName의 이름을 가진 파일을 검색하고 그 파일의 int id 값을 반환
   */
  public int getResID(String resName) {
    // Lower-cased because resource names are lowercase. Returns NON_RESOURCE (0) when no drawable
    // has that name, and a null resName throws.
    return context.getResources().getIdentifier(resName.toLowerCase(), "drawable", context.getPackageName());
  }
}
