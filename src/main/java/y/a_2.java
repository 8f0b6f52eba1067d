/*
 * Passes duration, first frame byte position and the format's bitrate and frame size to c_2, and
 * reports no data end position.
 */
package y;

import u.c_2;
import u.m_2;

final class a_2 extends c_2
    implements e_2.a_2 {

  public a_2(long durationUs, long firstFrameBytePosition, m_2 format) {
    super(durationUs, firstFrameBytePosition, format.bitrate, format.frameSize);
  }

  @Override
  public long getTimeUs(long position) {
    return getTimeUsAtPosition(position);
  }

  @Override
  public long getDataEndPosition() {
    // 데이터 끝 위치를 알 수 없음
    return -1L;
  }

}
