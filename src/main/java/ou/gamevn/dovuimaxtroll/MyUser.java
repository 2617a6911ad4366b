/*
 * Plain record of a user's id, name, score and two question counters, filled by the five-argument
 * constructor or set field by field.
 */
package ou.gamevn.dovuimaxtroll;

public class MyUser {
	
    public String Id;
    public String FirstName;
    public int Score;
    public int Cauhoi_dg;
    public int Cauhoi_hn;

    public MyUser(){}
    
    public MyUser(String id, String firstname, int score,int cauhoidg, int cauhoihn){
        this.Id = id;
        this.FirstName = firstname;
        this.Score = score;
        this.Cauhoi_dg = cauhoidg;
        this.Cauhoi_hn = cauhoihn;
    }
}
