/*
 * Keeps one homework's student list and runs the network calls that fill and update it.
 * loadStudents chains three steps: it fetches the students and attaches the homework, fetches page
 * image states and copies their paths onto matching pages, then updateStudentStatus and
 * pruneUnfinished rewrite flags and page statuses and drop unfinished entries. refreshImageStatus
 * reuses updateStudentStatus for later polls, and uploadImage sends one page file while tracking
 * its status codes. These methods all read and mutate the shared students list, so loadStudents
 * has to fill it before the others act on real data; after release, any method that reads app,
 * homework or students throws.
 */
package net.alvinor.teacher.clean.domain;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.PreconditionUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.SystemUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkImageBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentWrapperBean;
import net.alvinor.teacher.clean.data.javabean.StudentImageStateBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeworkStudentManager {
	/**
	 * Used for every API call and to subscribe each request chain to its observer.
	 */
	TeacherApplication app;

	HomeworkBean homework;
	/**
	 * Replaced wholesale by setStudents inside loadStudents, then pruned in place by
	 * pruneUnfinished; getFilledStudents and getStudentIdsJson rescan it on every call.
	 */
	List<HomeworkStudentBean> students;

	HomeworkStudentBean currentStudent;

	public HomeworkStudentBean getCurrentStudent() {
		return currentStudent;
	}

	public void setCurrentStudent(HomeworkStudentBean currentStudent) {
		this.currentStudent = currentStudent;
	}

	public HomeworkStudentManager(TeacherApplication app, HomeworkBean homework) {
		this.app = app;
		this.homework = homework;
		students = new ArrayList<>();

		// Runs once per manager, before any student is loaded.
		app.createScanner();
	}

	public void release() {
		app = null;
		homework = null;
		students = null;
	}

	/**
	 * Scans linearly and returns the first student whose stuno equals the argument, or null when
	 * none matches; a student with a null stuno throws here.
	 */
	public HomeworkStudentBean findByStuno(String stuno) {
		HomeworkStudentBean studentBean = null;
		PreconditionUtil.checkNotNull(stuno);
		for (HomeworkStudentBean bean : students) {
			if (bean.getStuno().equals(stuno)) {
				studentBean = bean;
				break;
			}
		}
		return studentBean;
	}

	public HomeworkBean getHomework() {
		return homework;
	}

	public void setHomework(HomeworkBean homework) {
		this.homework = homework;
	}

	public List<HomeworkStudentBean> getStudents() {
		return students;
	}

	public void setStudents(List<HomeworkStudentBean> students) {
		this.students = students;
	}


	/**
	 * 返回已经填充的学生集合
	 */
	public ArrayList<HomeworkStudentBean> getFilledStudents() {
		// A student counts as filled when isEmpty() is false. The result is a new list, so callers
		// can change it without touching students.
		ArrayList<HomeworkStudentBean> list = new ArrayList<>();
		JsonArray jStuIds = new JsonArray();
		for (HomeworkStudentBean bean : students) {
			if (!bean.isEmpty()) {
				list.add(bean);
				jStuIds.add(bean.getStudentId());
			}
		}
		return list;
	}

	/**
	 * Uses the same filter as getFilledStudents and serialises the ids as a JSON array; with no
	 * filled students it returns "[]".
	 */
	public String getStudentIdsJson() {
		JsonArray jStuIds = new JsonArray();
		for (HomeworkStudentBean bean : students) {
			if (!bean.isEmpty()) {
				jStuIds.add(bean.getStudentId());
			}
		}
		return jStuIds.toString();
	}

	/**
	 * A non-zero return code becomes an error carrying the server message, which ends the chain
	 * before the image-state call. The observer gets true only after all three stages have run.
	 */
	public void loadStudents(Observer<Boolean> observer) {
		Observable<Boolean> request = app.getTeacherAPI().homework("getstudent",
				homework.getWorkId(), homework.getClassId(),
				SystemUtil.getAppVersion(app))
				.flatMap(new Function<HttpResult<HomeworkStudentWrapperBean>, ObservableSource<HttpResult<List<LinkedTreeMap>>>>() {
					@Override
					public ObservableSource<HttpResult<List<LinkedTreeMap>>> apply(HttpResult<HomeworkStudentWrapperBean> result) throws Exception {
						Observable<HttpResult<List<LinkedTreeMap>>> request = null;
						if (result.getRtnCode() != 0) {
							request = Observable.error(new Exception(result.getMsg()));
						} else {
							for (HomeworkStudentBean bean : result.getBizData().studentList) {
								// setAlias runs once per student with the same value, so an empty
								// student list leaves the homework's alias unchanged.
								homework.setAlias(result.getBizData().alias);
								bean.setHomework(homework);
							}
							setStudents(result.getBizData().studentList);
							// Passes 3 where refreshImageStatus passes the page number, and an
							// empty string where it passes the id list.
							request = app.getTeacherAPI().getImgStatus(
									homework.getWorkId(), homework.getClassId(), 3, "");
						}

						return request;
					}
				})
				.flatMap(new Function<HttpResult<List<LinkedTreeMap>>, ObservableSource<Boolean>>() {
					@Override
					public ObservableSource<Boolean> apply(HttpResult<List<LinkedTreeMap>> result) throws Exception {
						Observable<Boolean> request = null;
						if (result != null && result.getBizData() != null) {
							// The untyped LinkedTreeMap list is written back to JSON and parsed
							// again, so that each entry becomes a StudentImageStateBean.
							List<StudentImageStateBean> studentIamgeList =
									new Gson().fromJson(GsonUtils.toJson(result.getBizData()), new TypeToken<List<StudentImageStateBean>>() {
									}.getType());

							if (CollectionUtils.isNotEmpty(studentIamgeList)) {
								for (HomeworkStudentBean student : students) {
									for (HomeworkImageBean img : student.getZyStupicList()) {
										for (StudentImageStateBean stuImg : studentIamgeList) {
											// A page matches when both the student id and the page
											// number agree. Each match points all three tailor
											// paths at the server's original image and marks the
											// page added with status 3, which pruneUnfinished
											// later keeps.
											if (student.getStudentId().equals(stuImg.getStudentId()) &&
													img.getPageNo() == stuImg.getPageNo()) {
													/* 这里需要刷新图片路径 */
												img.getScannerTailor().setTrimPath(stuImg.getOrgImg());
												img.getScannerTailor().setEnhancePath(stuImg.getOrgImg());
												img.getScannerTailor().setmOriTrimImagePath(stuImg.getOrgImg());
												img.setAddImage(true);
												img.setStatus(3);
											}
										}
									}
								}
							}
							// Runs even when the state list is empty; in that case
							// updateStudentStatus only emits true.
							request = updateStudentStatus(studentIamgeList);
						} else {
							// A missing payload shows a toast and fails the chain, so the observer
							// gets onError instead of true.
							ToastControl.showToast(app, "获取图片状态失败：" + result.getMsg());
							request = Observable.error(new Exception("获取页码状态失败"));
						}
						return request;
					}
				})
				.flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
					@Override
					public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
						// Always prunes the manager's own students list, whatever value
						// updateStudentStatus emitted.
						return pruneUnfinished(students);
					}
				});

		app.subscribe(request, observer);
	}

	/**
	 * Removes in place, through the iterators, every student whose flag is not 2, and from each
	 * kept student every page whose status is not 3. Example: a student with flag 2 and pages of
	 * status 3 and 1 keeps only the first page.
	 */
	private Observable<Boolean> pruneUnfinished(final List<HomeworkStudentBean> students) {
		return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> daoEmitter) throws Exception {
                try{
                    /* 只保留 flag 为 2 的学生及其状态为 3 的页面 */
                    for (Iterator<HomeworkStudentBean> interator = students.iterator(); interator.hasNext(); ) {
                        HomeworkStudentBean student = interator.next();
                        if (student.getFlag() != 2) {
                            interator.remove();
                        } else {
                            for (Iterator<HomeworkImageBean> imgInterator = student.getZyStupicList().iterator(); imgInterator.hasNext(); ) {
                                HomeworkImageBean img = imgInterator.next();
                                if (img.getStatus() != 3) {
                                    imgInterator.remove();
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    daoEmitter.onError(e);
                }
                daoEmitter.onNext(true);
                daoEmitter.onComplete();
            }
        });
	}

	/**
	 * A null or empty classId is sent as "". With no ids given, or only null or empty ones, the
	 * ids of the filled students are sent.
	 */
	public void refreshImageStatus(Observer<Boolean> observer,
								   String classId, Integer pageno, String... studentsIds) {
		String studentIdsJson = null;
		if(studentsIds != null){
			JsonArray jStuIds = new JsonArray();
			for (String studentId : studentsIds) {
				if (!StringUtil.isNullOrEmpty(studentId)) {
					jStuIds.add(studentId);
				}
			}
			studentIdsJson = jStuIds.size() > 0 ? jStuIds.toString() : getStudentIdsJson();
		}else {
			studentIdsJson = getStudentIdsJson();
		}
		Observable<Boolean> request = app.getTeacherAPI().getImgStatus(
                getHomework().getWorkId(),
                StringUtil.isNullOrEmpty(classId) ? "" : classId, pageno, studentIdsJson)
                .flatMap(new Function<HttpResult<List<LinkedTreeMap>>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<List<LinkedTreeMap>> result) throws Exception {
                        Observable<Boolean> request = null;
                        // Does the same typed re-parse as loadStudents, but copies no paths;
                        // updateStudentStatus applies the states.
                        if (result != null && result.getBizData() != null) {
							List<StudentImageStateBean> studentIamgeList =
									new Gson().fromJson(GsonUtils.toJson(result.getBizData()), new TypeToken<List<StudentImageStateBean>>() {
									}.getType());
							request = updateStudentStatus(studentIamgeList);
						} else {
							ToastControl.showToast(app, "获取图片状态失败：" + result.getMsg());
						}
						return request;
					}
				});
		app.subscribe(request, observer);
	}

	/**
	 * Applies server page states to the filled students. Students at flag 1 are marked
	 * photo-finished and keep flag 1, and every other student is reset to 0. Each page whose
	 * number matches a state for that student then takes its status, original image, alias and
	 * error text, and a status of 3 raises the student's flag to 2.
	 */
	private Observable<Boolean> updateStudentStatus(final List<StudentImageStateBean> studentStatusList) {
		return Observable.create(new ObservableOnSubscribe<Boolean>() {
			@Override
			public void subscribe(ObservableEmitter<Boolean> daoEmitter) throws Exception {
				try {
					// Emits true with no changes when either list is empty.
					if (CollectionUtils.isEmpty(studentStatusList)
							|| CollectionUtils.isEmpty(getFilledStudents())) {
						daoEmitter.onNext(true);
						daoEmitter.onComplete();
						return;
					}

					for (HomeworkStudentBean student : getFilledStudents()) {
						if (student.getFlag() == 1) {
							student.setTakePhotoFinish(true);
						}

							// Example: a student at flag 2 drops to 0 here and gets 2 back only if
							// a matching page reports status 3 in this batch.
							student.setFlag(student.getFlag()==1?
										1:0);

						for (StudentImageStateBean newStudent : studentStatusList) {
							if (student.getStudentId().equals(newStudent.getStudentId())) {
								for (HomeworkImageBean img : student.getZyStupicList()) {
									// A null page number on either side ends the update with an
									// error, and pages already processed keep their new values.
									if (img.getPageNo() == null || newStudent.getPageNo() == null) {
										daoEmitter.onError(new Exception("更新页面时找不到页码：" +
												"oldPageNo:" + img.getPageNo() + "" +
												"newPageNo" + newStudent.getPageNo()));
										return;
									}
									if (img.getPageNo().equals(newStudent.getPageNo())) {
										// A page at status 100 also never raises the student's
										// flag to 2, because the skip comes before that check.
										if(img.getStatus() == 100){
											continue;// 状态为 100 的页面不更新
										}
										img.setStatus(newStudent.getStatus());
										img.setOrgImg(newStudent.getOrgImg());
										img.setAlias(newStudent.getAlias());
										// Error text is kept only for status 3 and cleared for any
										// other status.
										if (newStudent.getStatus() == 3) {
											student.setFlag(2);
											img.setErrMsg(newStudent.getErrMsg());
										} else {
											img.setErrMsg("");
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					daoEmitter.onError(new Exception("更新页面状态异常:"+e.toString()));
				}
				daoEmitter.onNext(true);
				daoEmitter.onComplete();
			}
		});
	}

	/**
	 * Uploads only a page marked added whose enhanced path is an existing local file and does not
	 * start with "http". Otherwise it clears the added mark, sets status 100 and returns an error
	 * without sending a request. Status 102 is set as soon as this is called, before subscription;
	 * it becomes 1 on success and 103 on a failed return code or a transport error.
	 */
	public Observable<Boolean> uploadImage(final HomeworkImageBean image) {
		Observable<Boolean> request = null;
		boolean isAlone = image.isAddImage();
        boolean isExist = (new File(image.getScannerTailor().getEnhancePath())).exists();
		boolean isNotHttp = !image.getScannerTailor().getEnhancePath().startsWith("http");
		if (isAlone && isExist && isNotHttp) {
			image.setStatus(102);
			request = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<Boolean> daoEmitter) throws Exception {
                    // The upload starts only when the returned Observable is subscribed, and its
                    // result, error and completion are passed on to that subscriber.
                    app.subscribe(buildUploadRequest(image), new io.reactivex.observers.DisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleUpload((HttpResult<LinkedHashMap>) o);
                        }

                        public void handleUpload(HttpResult<LinkedHashMap> httpResult) {
                            // A non-zero return code counts as failure even though the HTTP call
                            // itself completed.
                            if (httpResult.getRtnCode() != 0) {
                                image.setStatus(103);
                                daoEmitter.onError(new Exception(httpResult.getMsg()));
                                return;
                            }
                            image.setStatus(1);
                            daoEmitter.onNext(true);
                        }
                        @Override
                        public void onError(Throwable t) {
                            image.setStatus(103);
                            daoEmitter.onError(t);
                        }

                        @Override
                        public void onComplete() {
                            daoEmitter.onComplete();
                        }
                    });
                }
            });
		} else {
			image.setAddImage(false);
			image.setStatus(100);
			request = Observable.error(new NullPointerException("找不到页码"));
		}
		return request;
	}

	/**
	 * Sends the enhanced file as part "payfile", named from the tailor's file name plus ".jpg",
	 * along with a fixed description part. Network work runs on the io scheduler and results come
	 * back on the Android main thread.
	 */
	private Observable<HttpResult<LinkedHashMap>> buildUploadRequest(HomeworkImageBean image) {
		File file = new File(image.getScannerTailor().getEnhancePath());
		RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Part filePart = MultipartBody.Part.createFormData(
				"payfile", image.getScannerTailor().getFileName() + ".jpg", fileBody);
		RequestBody descBody = RequestBody.create(MediaType.parse("multipart/form-data"),
				"description speaking");

		image.setPrentStudent(null);
		return app.getTeacherAPI()
				.handin(
				homework.getWorkId(),
				image.getStudentId(),
				image.getPageNo(),
						descBody, filePart)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}
}
