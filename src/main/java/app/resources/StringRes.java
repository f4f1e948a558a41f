/*
 * Holds integer ids for string resources as public static final int fields. The 28 fields take the
 * consecutive values 2131886080 to 2131886107 in declaration order. Twenty of them are blank
 * finals set in the static block, so only the other eight are compile-time constants that can
 * serve as switch case labels.
 */
package app.resources;

public final class StringRes {
  public static final int correct_answer_1;
  
  public static final int correct_answer_2;
  
  public static final int diamond_has_crystal;
  
  public static final int diamond_has_no_crystal;
  
  /**
   * The literal 2131886084 comes directly after diamond_has_no_crystal's 2131886083 from the
   * static block, so values written here and values assigned below share one sequence.
   */
  public static final int dictionary_data_download = 2131886084;
  
  public static final int firebase_common_keep = 2131886085;
  
  public static final int interactive_learing;
  
  public static final int invite_handshake = 2131886087;
  
  public static final int learning_on_board_airport;
  
  public static final int learning_on_board_award = 2131886089;
  
  public static final int learning_on_board_job;
  
  public static final int learning_on_board_movies;
  
  public static final int learning_on_board_result;
  
  public static final int learning_reload = 2131886093;
  
  public static final int learning_thumbsup;
  
  public static final int loading;
  
  public static final int login_animation = 2131886096;
  
  public static final int payment_loading;
  
  public static final int question_info_thumbs_up;
  
  public static final int quran;
  
  public static final int qustion_info_sad;
  
  public static final int normeno_cloud_backup = 2131886101;
  
  public static final int skill_testing_place_holder = 2131886102;
  
  public static final int video_course;
  
  public static final int warning;
  
  public static final int worker;
  
  public static final int wrong_answer_1;
  
  public static final int wrong_answer_2;
  
  static {
    // Each blank final above gets its single assignment here when the class initializes; leaving
    // one out or assigning one twice is a compile error.
    correct_answer_1 = 2131886080;
    correct_answer_2 = 2131886081;
    diamond_has_crystal = 2131886082;
    diamond_has_no_crystal = 2131886083;
    interactive_learing = 2131886086;
    learning_on_board_airport = 2131886088;
    learning_on_board_job = 2131886090;
    learning_on_board_movies = 2131886091;
    learning_on_board_result = 2131886092;
    learning_thumbsup = 2131886094;
    loading = 2131886095;
    payment_loading = 2131886097;
    question_info_thumbs_up = 2131886098;
    quran = 2131886099;
    qustion_info_sad = 2131886100;
    video_course = 2131886103;
    warning = 2131886104;
    worker = 2131886105;
    wrong_answer_1 = 2131886106;
    wrong_answer_2 = 2131886107;
  }
}
