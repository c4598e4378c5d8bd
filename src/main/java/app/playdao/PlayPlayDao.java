package app.playdao;

import com.live.handsomecall.bean.PlayPlayBean;

/** The stored clips (table playplayModel); PlayPlayDaoImpl runs the SQL. */
public interface PlayPlayDao {

    void insert(PlayPlayBean.DataPlayPlay data);

    PlayPlayBean.DataPlayPlay findByVid(String vid);

    void updateVideoLikeState(int useridxOwner, String videoLikeState);

    void deleteAll();

    void updateUnlockState(int isUnlock, String useridxOwner);
}
