/*
 * Supplies playlist parsers: the no-argument method builds a plain PlaylistParser, and the other
 * passes the given master playlist into the parser's constructor.
 */
package playlist;

import androidx.media2.exoplayer.external.upstream.ParsingLoadable;

/**
 * Default factory for getting a playlist parser.
 *
 */
public final class DefaultPlaylistParserFactory implements PlaylistParserFactory {

  @Override
  public ParsingLoadable.Parser<Playlist> createPlaylistParser() {
    return new PlaylistParser();
  }

  @Override
  public ParsingLoadable.Parser<Playlist> createPlaylistParser(MasterPlaylist firstSeqQualityInfo) {
    return new PlaylistParser(firstSeqQualityInfo);
  }

}
